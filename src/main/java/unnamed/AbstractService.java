package unnamed;

/**
 * Base of the services that ServiceLocator2 builds from ClassMapper's table. They are created
 * through their no-argument constructor.
 */
public abstract class AbstractService {
}
