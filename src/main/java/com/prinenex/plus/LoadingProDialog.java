/*
 * Builds a loading dialog from the progress_dialog layout, with a rotating icon and a message, and
 * returns it unshown for the caller to show and dismiss.
 */
package com.prinenex.plus;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.plus.util.DeviceUtils;
import com.prinenex.sales.R;

public class LoadingProDialog {
	
	/**
	 * 得到自定义的progressDialog
	 * @param context
	 * @param msg
	 * @return
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.progress_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		// 加载图标
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.loadingrotate);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息
		
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		
		// The back key cannot dismiss it, so the caller must call dismiss() when the work ends.
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		// The width is half of DeviceUtils.deviceWidth, e.g. 540 px on a 1080-px-wide screen, and
		// the height wraps the content.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				DeviceUtils.deviceWidth(context)/2, LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return loadingDialog;

	}
}
