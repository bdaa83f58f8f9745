/*
 * Builds a custom dialog from one layout. creat hides every section, and each setter shows its
 * section again as it fills it. creat must run before any other setter, because the setters use
 * the views it looks up; setters return this so calls can be chained. addButtonDialog stores one
 * Message per button id, built from the ButtonHandler. On a click, clickListener sends a copy of
 * that Message and then always posts a dismiss, so ButtonHandler runs the caller's listener and
 * then closes the dialog. show and showMyAlertDialog work out which containers and dividers to
 * show from what is visible, and display the window only if something is visible.
 */
package com.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import sollenex.znidae.role.guardsv.R;

/**
 * 可灵活设置线条样式和弹框主体 <br>
 */
public class myDialog extends Dialog implements DialogInterface {
    public boolean[] ButtonArray = new boolean[3];
    /**
     * Button ids travel as Message.what into ButtonHandler, so the three values must differ from
     * each other and from its MSG_DISMISS_DIALOG (100).
     */
    public static final int but_Left = 101; // 左边按钮  
    public static final int but_Right = 2;  // 右边按钮  
    public static final int but_Center = -10; // 中间按钮  
    
	/**
	 * Always this dialog; it is sent as the obj of the dismiss message so the handler knows what
	 * to close.
	 */
	private DialogInterface mDialogInterface;
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs the dialog; that thread must have one.
	 */
	private Handler mHandler;
	LinearLayout liner_1, liner_2, liner_3, liner_4;
	ImageView title_Image, line_0, line_1;
	TextView title_Text, msg_Text;
	RelativeLayout rtl;
	LinearLayout rtl_bnt, linear;
	ScrollView view; // 消息文字的滚动容器
	Button buttonLeft, buttonRight, buttonCenter;
	
	/**
	 * Per-button templates; a field stays null when no listener was given, and a click on that
	 * button then only dismisses.
	 */
	Message mButtonLeftMessage,   // 左边消息
			mButtonRightMessage, // 右边消息
			mButtonCenterMessage; //中间消息

	/**
	 * Read only by show and showMyAlertDialog, which decide from it whether line_0 and line_1 may
	 * appear.
	 */
	boolean isDivider;//是否带分隔符
	
	public myDialog(Context context) {
		super(context);
		// requestWindowFeature only works before content is set, so this must stay ahead of the
		// setContentView in creat.
		setFullSrceen();
		mDialogInterface = this;
		mHandler = new ButtonHandler(this);
	}

	public myDialog(Context context, int theme) {
		super(context, theme);
		setFullSrceen();
		mDialogInterface = this;
		mHandler = new ButtonHandler(this);
	}
    /**
     * 设置无标题全屏
     */
	private void setFullSrceen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 弹框初始化
	 */
	public myDialog creat(boolean isDivider) {

		this.isDivider = isDivider;//是否带分隔符

		// Every findViewById below depends on this layout; calling creat again replaces the
		// content and resets all sections to hidden.
		setContentView(R.layout.alert_dialog_layout);

		linear = (LinearLayout) findViewById(R.id.parentPanel);
		// Hiding every section at the start lets show infer which parts were filled from
		// visibility alone.
		linear.setVisibility(View.GONE);

		title_Image = (ImageView) findViewById(R.id.title_image);
		title_Text = (TextView) findViewById(R.id.title_txt);

		title_Image.setVisibility(View.GONE);
		title_Text.setVisibility(View.GONE);

		msg_Text = (TextView) findViewById(R.id.msg_txt);
		msg_Text.setVisibility(View.GONE);

		liner_1 = (LinearLayout) findViewById(R.id.linearLayout1);
		liner_2 = (LinearLayout) findViewById(R.id.linearLayout2);
		liner_2.setVisibility(View.GONE);
		view = (ScrollView) findViewById(R.id.scrollView_);
		view.setVisibility(View.GONE);
		rtl = (RelativeLayout) findViewById(R.id.relativeLayout4);
		rtl.setVisibility(View.GONE);
		line_0 = (ImageView) findViewById(R.id.line_0);
		line_1 = (ImageView) findViewById(R.id.line_1);
		line_0.setVisibility(View.GONE);
		line_1.setVisibility(View.GONE);

		rtl_bnt = (LinearLayout) findViewById(R.id.rela_bnt);
		buttonLeft = (Button) findViewById(R.id.button1);
		buttonRight = (Button) findViewById(R.id.button2);
		buttonCenter = (Button) findViewById(R.id.button3);

		liner_3 = (LinearLayout) findViewById(R.id.linearLayout3);
		liner_4 = (LinearLayout) findViewById(R.id.linearLayout4);
		liner_3.setVisibility(View.GONE);
		liner_4.setVisibility(View.GONE);

		rtl_bnt.setVisibility(View.GONE);
		buttonLeft.setVisibility(View.GONE);
		buttonRight.setVisibility(View.GONE);
		buttonCenter.setVisibility(View.GONE);

		return this;
	}

	/**
	 * 设置分隔线
	 * 
	 * @param resid
	 * @return
	 */
	public myDialog setLinearBackgroundResource(int resid) {
		line_0.setBackgroundResource(resid);
		line_1.setBackgroundResource(resid);
		return this;
	}

	public myDialog setLinearBackgroundDrawable(Drawable d) {
		line_0.setBackgroundDrawable(d);
		line_1.setBackgroundDrawable(d);
		return this;
	}

	public myDialog setLinearBackgroundColor(int color) {
		line_0.setBackgroundColor(color);
		line_1.setBackgroundColor(color);
		// Heights are raw pixels written into the existing layout params, and they apply when the
		// lines are next laid out, for example at show.
		line_0.getLayoutParams().height = 2;
		line_1.getLayoutParams().height = 2;
		return this;
	}

	/**
	 * 删除弹框内视图
	 * 
	 * @return
	 */
	public myDialog removeViewAll() {
		// Hiding rtl again keeps show from counting it as content.
		rtl.removeAllViews();
		rtl.setVisibility(View.GONE);
		return this;
	}

	public myDialog setView(View child) {
		// Each setView call adds to rtl instead of replacing it, so repeated calls stack children
		// in the RelativeLayout.
		rtl.addView(child);
		rtl.setVisibility(View.VISIBLE);
		return this;
	}

	public myDialog setView(View child, int width, int height) {
		rtl.addView(child, width, height);
		rtl.setVisibility(View.VISIBLE);
		return this;
	}

	public myDialog setView(View child, ViewGroup.LayoutParams params) {
		rtl.addView(child, params);
		rtl.setVisibility(View.VISIBLE);
		return this;
	}

	public myDialog setView(int resid) {
		// Inflating with a null parent drops the root's XML layout_ attributes, so the view gets
		// the container's default parameters when it is added.
		View v = View.inflate(getContext(), resid, null);
		rtl.addView(v);
		v.setLayoutParams(v.getLayoutParams());
		rtl.setVisibility(View.VISIBLE);
		return this;
	}

	public myDialog setView(int resid, int w, int h) {
		View v = View.inflate(getContext(), resid, null);
		rtl.addView(v, w, h);
		v.setLayoutParams(v.getLayoutParams());
		rtl.setVisibility(View.VISIBLE);
		return this;
	}

	public myDialog setView(int resid, RelativeLayout.LayoutParams params) {
		View v = View.inflate(getContext(), resid, null);
		rtl.addView(v, params);
		rtl.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 设置标题
	 * 
	 * @param str
	 * @return
	 */
	public myDialog setTitleText(String str) {
		// A title also turns on the title image, so both count as title content in show.
		title_Text.setText(str);
		title_Text.setVisibility(View.VISIBLE);
		title_Image.setVisibility(View.VISIBLE);
		return this;
	}

	public myDialog setTitleText(int resid) {
		title_Text.setText(resid);
		title_Text.setVisibility(View.VISIBLE);
		title_Image.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 设置标题背景颜色
	 * 
	 * @param color
	 * @return
	 */
	public myDialog setIconBackgroundColor(int color) {
		title_Image.setBackgroundColor(color);
		title_Image.setVisibility(View.VISIBLE);
		return this;
	}

	public myDialog setIconBackgroundColor(Drawable d) {
		title_Image.setBackgroundDrawable(d);
		title_Image.setVisibility(View.VISIBLE);
		return this;
	}

	public myDialog setIconBackgroundResource(int resid) {
		title_Image.setBackgroundResource(resid);
		title_Image.setVisibility(View.VISIBLE);
		return this;
	}

	public myDialog setMessage(int resid) {
		return setMessage(getContext().getResources().getString(resid));
	}

	/**
	 * 在textview上显示文字
	 * @param text
	 * @return
	 */
	public myDialog setMessage(String text) {
		// Null or empty text leaves the message area as it was; it neither hides nor clears an
		// earlier message.
		if (!TextUtils.isEmpty(text)) {// 如果字符串不为空！！显示
			msg_Text.setText(text);
			msg_Text.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * 设置按钮的监听方法
	 * @param butID
	 * @param resid
	 * @param ocl
	 * @return
	 */
	public myDialog addButtonDialog(int butID, int resid,
			DialogInterface.OnClickListener ocl) {
		return addButtonDialog(butID, getContext().getResources().getString(
				resid), ocl);
	}

	public myDialog addButtonDialog(int butID, String c,
			DialogInterface.OnClickListener ocl) {
		Message msg = null;
		// With a null listener msg stays null; the button is still shown, and a click on it only
		// dismisses.
		if (ocl != null) {
			// what carries butID and obj carries the listener; the Message targets mHandler.
			msg = mHandler.obtainMessage(butID, ocl);
		}
		// Ids other than the three constants are ignored and the dialog is returned unchanged.
		switch (butID) {
			case myDialog.but_Right:
				mButtonRightMessage = msg;
				setButton(buttonRight, c, clickListener);
				break;
			case myDialog.but_Left:
				mButtonLeftMessage = msg;
				setButton(buttonLeft, c, clickListener);
				break;
			case myDialog.but_Center:
				mButtonCenterMessage = msg;
				setButton(buttonCenter, c, clickListener);
				break;
			default:
				break;
		}
		return this;
	}
	/**
	 * 返回对应id的按钮
	 * @param butID
	 * @return
	 */
	public Button getButton(int butID) {
		// Returns null for any id other than the three constants.
		Button but = null;
		switch (butID) {
			case myDialog.but_Right:
				but = buttonRight;
				break;
			case myDialog.but_Left:
				but = buttonLeft;
				break;
			case myDialog.but_Center:
				but = buttonCenter;
				break;
			default:
				break;
		}
		return but;
	}
	/**
	 * 设置按钮背景图片为drawable
	 * @param butID
	 * @param d
	 * @return
	 */
	public myDialog setButtonBackGroundDrawable(int butID, Drawable d) {
		switch (butID) {
			case myDialog.but_Right:
				setbutBackGroundDrawable(buttonRight, d);
				break;
			case myDialog.but_Left:
				setbutBackGroundDrawable(buttonLeft, d);
				break;
			case myDialog.but_Center:
				setbutBackGroundDrawable(buttonCenter, d);
				break;
			default:
				break;
		}
		return this;
	}
	
	/**
	 * 设置按钮背景图片为color
	 * @param butID
	 * @param Color
	 * @return
	 */
	public myDialog setButtonBackGroundColor(int butID, int Color) {
		switch (butID) {
			case myDialog.but_Right:
				setbutBackGroundColor(buttonRight, Color);
				break;
			case myDialog.but_Left:
				setbutBackGroundColor(buttonLeft, Color);
				break;
			case myDialog.but_Center:
				setbutBackGroundColor(buttonCenter, Color);
				break;
			default:
				break;
		}
		return this;
	}
	/**
	 * 设置按钮背景图片为resid
	 * @param butID
	 * @param resid
	 * @return
	 */
	public myDialog setButtonBackGroundResource(int butID, int resid) {
		switch (butID) {
			case myDialog.but_Right:
				setbutBackGroundResource(buttonRight, resid);
				break;
			case myDialog.but_Left:
				setbutBackGroundResource(buttonLeft, resid);
				break;
			case myDialog.but_Center:
				setbutBackGroundResource(buttonCenter, resid);
				break;
			default:
				break;
		}
		return this;
	}

	private void setbutBackGroundDrawable(Button but, Drawable d) {
		but.setBackgroundDrawable(d);
	}

	private void setbutBackGroundColor(Button but, int color) {
		but.setBackgroundColor(color);
	}

	private void setbutBackGroundResource(Button but, int resid) {
		but.setBackgroundResource(resid);
	}
	// 点击事件
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Message m = null;

			// Message.obtain copies the stored template because a Message can be sent only once;
			// the copy lets the same button fire again on later clicks.
			if (v == buttonLeft && mButtonLeftMessage != null) {
				m = Message.obtain(mButtonLeftMessage);
			} else
			if (v == buttonRight && mButtonRightMessage != null) {
				m = Message.obtain(mButtonRightMessage);
			} else
				if (v == buttonCenter && mButtonCenterMessage != null) {
				m = Message.obtain(mButtonCenterMessage);
			}
			if (m != null) {
				m.sendToTarget();
			}
			// 关闭
			mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG,
					mDialogInterface).sendToTarget();
		}
	};

	private void setButton(Button but, String c, View.OnClickListener ocl) {
		// A null label becomes an empty string.
		but.setText(c == null ? "" : c);
		if (ocl != null) {
			but.setOnClickListener(ocl);
		} else {
			but.setOnClickListener(clickListener);
		}
		but.setVisibility(View.VISIBLE);

		// The button bar appears as soon as any one button is set.
		if (rtl_bnt.getVisibility() == View.INVISIBLE
				|| rtl_bnt.getVisibility() == View.GONE) {
			rtl_bnt.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 计算按钮数目，确定相应的按钮布局
	 */
	@Override
	public void show() {
		// Container visibility is derived from the children the setters made visible, so this must
		// run after all setters.
		if (title_Image.getVisibility() == View.VISIBLE
				|| title_Text.getVisibility() == View.VISIBLE) {
			liner_2.setVisibility(View.VISIBLE);
		}
		if (msg_Text.getVisibility() == View.VISIBLE
				|| rtl.getVisibility() == View.VISIBLE) {
			liner_1.setVisibility(View.VISIBLE);
		}
		// line_0 separates a visible title text from anything below it; line_1 separates the body
		// from the buttons. Example: title, message and one button give both lines, while a
		// message with no buttons gives neither.
		if (isDivider){
			if (title_Text.getVisibility() == View.VISIBLE && (msg_Text.getVisibility() == View.VISIBLE || view.getVisibility()==View.VISIBLE || rtl.getVisibility()==View.VISIBLE|| 
					buttonLeft.getVisibility() == View.VISIBLE ||buttonRight.getVisibility() == View.VISIBLE || buttonCenter.getVisibility() == View.VISIBLE)){
				line_0.setVisibility(View.VISIBLE);
			}
			if ((msg_Text.getVisibility() == View.VISIBLE || view.getVisibility()==View.VISIBLE || rtl.getVisibility()==View.VISIBLE)&&( 
					buttonLeft.getVisibility() == View.VISIBLE ||buttonRight.getVisibility() == View.VISIBLE || buttonCenter.getVisibility() == View.VISIBLE)){
				line_1.setVisibility(View.VISIBLE);
			}
		}
		// zhi counts visible buttons and butto ends as the last visible one. Example: only the
		// right button set gives zhi=1 and butto=buttonRight.
		int zhi = 0;
		Button butto = null;
		if (buttonLeft.getVisibility() == View.VISIBLE) {
			zhi++;
			butto = buttonLeft;
		}
		if (buttonRight.getVisibility() == View.VISIBLE) {
			zhi++;
			butto = buttonRight;
		}
		if (buttonCenter.getVisibility() == View.VISIBLE) {
			zhi++;
			butto = buttonCenter;
		}
		if (zhi == 1) {
			// The cast assumes each button's parent is a LinearLayout. Weight 0.5 together with
			// the spacers liner_3 and liner_4 keeps a lone button centred and narrower.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) butto.getLayoutParams();
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.weight = 0.5f;
			butto.setLayoutParams(params);

			liner_3.setVisibility(View.VISIBLE);
			liner_4.setVisibility(View.VISIBLE);
		}
		if (liner_2.getVisibility() == View.VISIBLE
				|| liner_1.getVisibility() == View.VISIBLE
				|| rtl_bnt.getVisibility() == View.VISIBLE) {
			linear.setVisibility(View.VISIBLE);
		}
		// If nothing was set, the dialog is never shown and the call does nothing.
		if (linear.getVisibility() == View.VISIBLE) {
			super.show();
		}
	}

	/**
	 * Repeats the logic of show but returns this for chaining, so the two must be kept in step.
	 */
	public myDialog showMyAlertDialog() {
		if (title_Image.getVisibility() == View.VISIBLE
				|| title_Text.getVisibility() == View.VISIBLE) {
			liner_2.setVisibility(View.VISIBLE);
		}
		if (msg_Text.getVisibility() == View.VISIBLE
				|| rtl.getVisibility() == View.VISIBLE) {
			liner_1.setVisibility(View.VISIBLE);
		}
		if (isDivider){
			if (title_Text.getVisibility() == View.VISIBLE && (msg_Text.getVisibility() == View.VISIBLE || view.getVisibility()==View.VISIBLE || rtl.getVisibility()==View.VISIBLE|| 
					buttonLeft.getVisibility() == View.VISIBLE ||buttonRight.getVisibility() == View.VISIBLE || buttonCenter.getVisibility() == View.VISIBLE)){
				line_0.setVisibility(View.VISIBLE);
			}
			if ((msg_Text.getVisibility() == View.VISIBLE || view.getVisibility()==View.VISIBLE || rtl.getVisibility()==View.VISIBLE)&&( 
					buttonLeft.getVisibility() == View.VISIBLE ||buttonRight.getVisibility() == View.VISIBLE || buttonCenter.getVisibility() == View.VISIBLE)){
				line_1.setVisibility(View.VISIBLE);
			}
		}
		int zhi = 0;
		Button butto = null;
		if (buttonLeft.getVisibility() == View.VISIBLE) {
			zhi++;
			butto = buttonLeft;
		}
		if (buttonRight.getVisibility() == View.VISIBLE) {
			zhi++;
			butto = buttonRight;
		}
		if (buttonCenter.getVisibility() == View.VISIBLE) {
			zhi++;
			butto = buttonCenter;
		}
		if (zhi == 1) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) butto.getLayoutParams();
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.weight = 0.5f;
			butto.setLayoutParams(params);

			liner_3.setVisibility(View.VISIBLE);
			liner_4.setVisibility(View.VISIBLE);
		}
		if (liner_2.getVisibility() == View.VISIBLE
				|| liner_1.getVisibility() == View.VISIBLE
				|| rtl_bnt.getVisibility() == View.VISIBLE) {
			linear.setVisibility(View.VISIBLE);
		}
		if (linear.getVisibility() == View.VISIBLE) {
			super.show();
		}
		return this;
	}

	/**
	 * 不允许点击返回键消失
	 * 
	 * @return
	 */
	public myDialog CloseKey() {
		// Returning true consumes every key event, Back included, so keys can no longer close the
		// dialog.
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return true;
			}
		});
		return this;
	}

	/**
	 * Holds the dialog only through a WeakReference, so queued messages do not keep it reachable.
	 */
	public static final class ButtonHandler extends Handler {

		// Button clicks carry the button id (but_Left, but_Right, but_Center) in Message.what
		private static final int MSG_DISMISS_DIALOG = 100;

		private WeakReference<DialogInterface> mDialog;

		public ButtonHandler(DialogInterface dialog) {
			mDialog = new WeakReference<DialogInterface>(dialog);
		}

		@Override
		public void handleMessage(Message msg) {
			// Button ids call the stored listener with the dialog (null once it has been
			// collected) and the button id as which; MSG_DISMISS_DIALOG closes the dialog carried
			// in obj.
			switch (msg.what) {

			case myDialog.but_Right:
			case myDialog.but_Left:
			case myDialog.but_Center:
				((DialogInterface.OnClickListener) msg.obj).onClick(
						mDialog.get(), msg.what);
				break;

			case MSG_DISMISS_DIALOG:
				((DialogInterface) msg.obj).dismiss();
			}
		}
	}

}
