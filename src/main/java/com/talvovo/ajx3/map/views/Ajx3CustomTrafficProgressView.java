/*
 * Hosts a traffic progress bar in the Ajx3 view tree as a RelativeLayout with three horizontally
 * centered children: a CustomTmcBarView, a CustomArcView and an ImageView. Style, attribute, size,
 * binding and drawing calls are forwarded to a TrafficBarProperty, while updateTraffic feeds route
 * status lists and a cursor position into the bar. Construction registers the instance with the
 * AjxViewManager singleton and replays the traffic state held by the RouteOverlayHub listener, if
 * one is set; onPageDestroy clears that registration.
 */
package com.talvovo.ajx3.map.views;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.navi.model.AMapTrafficStatus;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.talvovo.ajx3.map.widget.CustomArcView;
import com.talvovo.ajx3.map.widget.CustomTmcBarView;

import java.util.List;

import unnamed.AjxViewManager;
import unnamed.RouteOverlayHub;
import unnamed.TrafficBarProperty;

/**
 * The only constructor takes an IAjxContext, so the standard View constructors needed for XML
 * inflation are absent, and this annotation suppresses that lint check.
 */
@SuppressLint({"ViewConstructor"})
public class Ajx3CustomTrafficProgressView extends RelativeLayout implements ViewExtension, IPageLifeCircleView {

	private CustomTmcBarView mTmcBarView;
	private final IAjxContext mAjxContext;
	private CustomArcView mCustomArcView;
	private ImageView mImageView;
	// Holds the view's style, attribute and size state, and the ViewExtension calls in this class
	// pass straight through to it.
	private final TrafficBarProperty mProperty;

	@Override
	public void setStyle(int id, int state, Object value, boolean fromUser, boolean fromAnim, boolean fromParser, boolean needUpdateLayout) {
		mProperty.updateStyle(id, state, value, fromUser, fromAnim, fromParser, needUpdateLayout);
	}

	@Override
	public Object getStyle(int state) {
		return mProperty.getStyle(state);
	}

	@Override
	public void setAttribute(String key, Object value, boolean fromUser, boolean fromAnim, boolean fromParser, boolean needUpdateLayout) {
		mProperty.updateAttribute(key, value, fromUser, fromAnim, fromParser, needUpdateLayout);
	}

	@Override
	public Object getAttribute(String attr) {
		return mProperty.getAttribute(attr);
	}

	@Override
	public float getSize(String src) {
		return mProperty.getSize(src);
	}

	@Override
	public void setSize(String size, float percent, boolean fromUser, boolean fromAnim, boolean fromStyle, boolean layout) {
		mProperty.updateSize(size, percent, fromUser, fromAnim, fromStyle, layout);
	}

	public Ajx3CustomTrafficProgressView(IAjxContext ajxContext) {
		super(ajxContext.getNativeContext());
		// mAjxContext must be set before initView, which takes the native context from it for each
		// child; mProperty is created only afterwards, so initView cannot use it.
		this.mAjxContext = ajxContext;
		initView();

		mProperty = new TrafficBarProperty(this, ajxContext);
		AjxViewManager.getInstance().setTrafficProgressView(Ajx3CustomTrafficProgressView.this);
		// The listener's stored navi info is passed back through its traffic update, so state
		// recorded before this view existed is applied again.
		if (RouteOverlayHub.getInstance().getListener() != null) {
			RouteOverlayHub.getInstance().getListener().updateTraffic(RouteOverlayHub.getInstance().getListener().naviInfo);
		}
	}

	private void initView() {
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		setLayoutParams(p);


		// Children are added as bar, arc, image, so later ones draw above earlier ones where they
		// overlap; with no vertical rule, all three sit at the top.
		mTmcBarView = new CustomTmcBarView(mAjxContext.getNativeContext());
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mTmcBarView.setLayoutParams(param);
		mTmcBarView.setVisibility(View.VISIBLE);
		addView(mTmcBarView);

		mCustomArcView = new CustomArcView(mAjxContext.getNativeContext());
		LayoutParams arcParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arcParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mCustomArcView.setLayoutParams(arcParam);
		addView(mCustomArcView);


		mImageView = new ImageView(mAjxContext.getNativeContext());
		LayoutParams imageViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mImageView.setLayoutParams(imageViewParam);
		mImageView.setVisibility(View.VISIBLE);
		addView(mImageView);
	}

	/**
	 * 更新进度条的数据和下方的icon
	 *
	 * @param currentIndex
	 *            与路况数据一同传给光柱的数值
	 * @param proColor
	 *            光柱游标位置（与 currentIndex 相等且不超过10时游标置为0）
	 * @param evenlyDist
	 *            路况数据
	 */
	public void updateTraffic(int currentIndex, int proColor, List<AMapTrafficStatus> evenlyDist) {
		// Any Throwable is swallowed, so a failure part way through leaves the bar partly updated
		// and without the invalidate call.
		try {
			mTmcBarView.updateTrafficData(evenlyDist, currentIndex);
			// Example: currentIndex 5 with proColor 5 sets cursor 0; both at 12 set 12; proColor 7
			// with currentIndex 5 sets 7.
			if (proColor == currentIndex && proColor <= 10) {
				mTmcBarView.setCursorPos(0);
			} else {
				mTmcBarView.setCursorPos(proColor);
			}
			// The image child is passed to the bar on every update, and invalidate then requests a
			// redraw with the new data.
			mTmcBarView.setCarView(mImageView);
			mTmcBarView.invalidate();
		} catch (Throwable e) {
		}
	}

	@Override
	public void bind(AjxDomNode node) {
		mProperty.bind(node);
	}

	@Override
	public void bindStrictly(long domNode) {
		mProperty.bindStrictly(domNode);
	}

	@Override
	public void updateDiffProperty() {
		mProperty.updateDiffProperty();
	}

	@Override
	public BaseProperty getProperty() {
		return mProperty;
	}

	public CustomTmcBarView getTmcBarView() {
		return mTmcBarView;
	}

	public CustomArcView getCustomArcView() {
		return mCustomArcView;
	}

	public ImageView getImageView() {
		return mImageView;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mProperty.onDraw(canvas);
	}

	// New-intent, resume and stop events need no action here; only destroy changes state.
	@Override
	public void onNewIntent() {

	}

	@Override
	public void onPageResume(boolean isResumed) {

	}

	@Override
	public void onPageStop(boolean isFinishing) {

	}

	@Override
	public void onPageDestroy() {
		AjxViewManager.getInstance().setTrafficProgressView(null);
	}
}
