package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.autonavi.map.fragmentcontainer.IViewLayer;
import com.talvovo.common.Page;

/**
 * The contract a page offers to bridge actions: navigation, its config, its result and view
 * layers. getPageConfig returns the values passed in through startPage.
 */
public interface PageHost extends ProviderCallback, com.talvovo.common.Page {

    /********
     * 关闭界面
     *******/
    void finish();

    /*******
     *
     * 打开另一个界面
     * @params cls 后续页面
     * @params pageConfig 传给后续页面的参数
     *
     *******/
    void startPage(Class<? extends PageHost> cls, ValueStore pageConfig, int type);

    /** Opens another page without asking for its result. */
    void startPage(Class<? extends PageHost> cls, ValueStore pageConfig);

    /** Opens another page whose result comes back with requestCode. */
    void startPageForResult(Class<? extends PageHost> cls, ValueStore pageConfig, int requestCode);

    /** Opens another page without asking for its result (the bridge actions' way). */
    void openPage(Class<? extends PageHost> cls, ValueStore pageConfig);

    /*******
     *
     * 获取当前页面的配置
     *
     *******/
    ValueStore getPageConfig();

    /*******
     *
     * 设置当前页面的配置
     *
     *******/
    void setPageConfig(ValueStore pageConfig);

    /*******
     *
     * 当前页是否存活
     *
     *******/
    boolean isAlive();

    /********
     * 释放当前页面
     *******/
    void release();

    /********
     * 获取当前页面的context
     *******/
    Context getContext();

    /********
     * 获取当前页面的Activity
     *******/
    Activity getActivity();

    /********
     * 获取当前页面的View
     *******/
    View getView();

    /********
     * 设置当前页面的返回结果
     *******/
    void setResult(Page.ResultType type, ValueStore result);

    /**
     * The IViewLayer instance itself is the handle passed to add, hide and remove.
     */
    void addLayer(IViewLayer view);

    boolean hideLayer(IViewLayer view);

    void removeLayer(IViewLayer view);

    void startActivityForResult(Intent intent);

    void startActivity(Intent intent);
}
