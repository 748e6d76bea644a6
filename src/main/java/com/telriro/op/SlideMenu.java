/*
 * Keeps a menu and a main screen side by side in one horizontal row, stretched so the main screen
 * is exactly as wide as this view, which makes scrolling to the menu's width hide the menu. The
 * first layout scrolls there, and isMainScreenShowing judges which side shows from the scroll
 * offset.
 */
package com.telriro.op;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单：一行里左边是菜单，右边是与屏幕同宽的主界面。主界面先显示；openMenu 把菜单滑出来，
 * closeMenu 再把它收回去，手指左右滑动也可以。
 */
public class SlideMenu extends HorizontalScrollView {

	private boolean firstLayout = true;

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	private View getMenu() {
		return ((ViewGroup) getChildAt(0)).getChildAt(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 主界面与屏幕同宽
		View main = ((ViewGroup) getChildAt(0)).getChildAt(1);
		main.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (firstLayout) {
			firstLayout = false;
			// Only once, so later layouts keep whatever offset the view already has.
			closeMenu();
		}
	}

	public boolean isMainScreenShowing() {
		// With a 150 px menu, offsets 75 to 150 count as the main screen and 0 to 74 as the menu.
		return getScrollX() >= getMenu().getWidth() / 2;
	}

	public void openMenu() {
		scrollTo(0, 0);
	}

	public void closeMenu() {
		scrollTo(getMenu().getWidth(), 0);
	}
}
