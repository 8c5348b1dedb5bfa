package unnamed;

/**
 * js插件组件
 */
public interface JsPluginInterface extends BaseInterface {
}
