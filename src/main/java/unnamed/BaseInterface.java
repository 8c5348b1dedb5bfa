package unnamed;

/**
 * 组件基础接口, PatchModules按实现的接口类型注册组件
 */
public interface BaseInterface {
}
