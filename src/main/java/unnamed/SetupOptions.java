/*
 * Abstract type that binds both type parameters of ConfigBuilder2 to itself and adds no members.
 */
package unnamed;

public abstract class SetupOptions extends ConfigBuilder2<SetupOptions, SetupOptions> {

}
