/*
 * Shows a user's profile and lets the viewer follow them, start a paid video call or read the
 * star-rating note. onCreate binds the views, sends a UserInfoTask for the tUserId extra and reads
 * isAVing. initData then fills the views from the UserWrap it is given and keeps it in userWrap
 * and user for later clicks. onClick dispatches on the clicked view id. A follow click sends an
 * AttenUserTask through attenUser, and attenActionSuccess applies the new state to userWrap,
 * F.attenMap and the follow button. F.user supplies the coin balance, the follow and fan counts
 * and the id compared against the viewed user.
 */
package com.selrono.aiai_1.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.aiai_1.F;
import com.selrono.aiai_1.R;
import com.selrono.aiai_1.enums.AuthStateEnum;
import com.selrono.aiai_1.model.user.UserModel;
import com.selrono.aiai_1.model.user.UserWrap;
import com.selrono.aiai_1.net.task.AttenUserTask;
import com.selrono.aiai_1.net.task.UserInfoTask;
import com.selrono.aiai_1.util.AiAiUtil;
import com.selrono.aiai_1.util.SystemUtil;
import com.selrono.aiai_1.widget.dialog.NormalDialog;
import com.selrono.aiai_1.widget.glide.GlideCircleTransform;
import com.selrono.aiai_1.widget.glide.GlideImageUtil;
import com.selrono.aiai_1.widget.image.CircularImage;

public class UserInfo_M_to_W_Activity extends BaseActivity {

	@Bind(R.id.text_user_nick)
	TextView text_user_nick;// 昵称

	@Bind(R.id.text_auth)
	ImageView text_auth;// 认证标识

	@Bind(R.id.image_user_info_head)
	CircularImage image_user_info_head;// 头像

	@Bind(R.id.image_user_head_blur)
	ImageView image_user_head_blur;// 头像模糊

	@Bind(R.id.layout_bottom)
	LinearLayout layout_bottom;// 底部选项区
	@Bind(R.id.layout_av)
    LinearLayout layout_av;// AV视频

	@Bind(R.id.text_user_id)
	TextView text_user_id;// id

	@Bind(R.id.text_user_height)
	TextView text_user_height;// 身高

	@Bind(R.id.text_user_weight)
	TextView text_user_weight;// 体重

	@Bind(R.id.text_user_bwh)
	TextView text_user_bwh;// 三围

	@Bind(R.id.text_user_type)
	TextView text_user_type;// 类型

	@Bind(R.id.text_atten)
	TextView text_atten;// 关注
	@Bind(R.id.layout_atten)
	LinearLayout layout_atten;// 关注layout

	@Bind(R.id.layout_sex_color)
	LinearLayout layout_sex_color;

	@Bind(R.id.image_sex)
	ImageView image_sex;

	@Bind(R.id.text_age)
	TextView text_age;

	@Bind(R.id.text_cost)
	TextView text_cost;// 聊天消耗

	@Bind(R.id.layout_top)
	RelativeLayout layout_top;

	@Bind(R.id.ratingBar)
	RatingBar ratingBar;// 星级评价

	@Bind(R.id.iv_atten_mw)
	ImageView image_atten_mv;

	@Bind(R.id.ll_sanwei)
	LinearLayout layout_sanwei;

	@Bind(R.id.ll_leixing)
	LinearLayout ll_leixing;

	@Bind(R.id.text_fans)
	TextView text_fans;
	@Bind(R.id.text_atten_num)
	TextView text_atten_num;

	/**
	 * Both stay null until initData gets a non-null UserWrap; onClick checks them before use in
	 * the follow and video cases.
	 */
	UserModel user;
	UserWrap userWrap;

	/**
	 * 点击
	 * 
	 * @param v
	 */
	@OnClick({ R.id.layout_av, R.id.layout_chat, R.id.more, R.id.back, R.id.layout_price, R.id.layout_atten,R.id.layout_star })
	void onClick(View v) {
		// Ids not listed here match no case and do nothing.
		switch (v.getId()) {
		case R.id.layout_atten:// 关注
			// Guarded so a click before data arrives does nothing. The request asks for the
			// opposite of the current state; for example, isFollow true sends follow false.
			if (userWrap != null && userWrap.getExt() != null && userWrap.getUser() != null) {
				attenUser(userWrap.getUser().getUserId(), !userWrap.getExt().isFollow());
			}
			break;
		// Clicks on layout_price, and on more below, are accepted but take no action.
		case R.id.layout_price:
			break;
		case R.id.back:// 返回
			finish();
			break;
		case R.id.more:// 更多
			break;
		case R.id.layout_chat:// 私聊
			showCustomToast("敬请期待!");
			break;
		case R.id.layout_av:// AV视频
			// Opens the recharge dialog when data has not loaded yet or the per-minute price
			// exceeds the balance. A price of 10 with 5 coins shows the dialog, while a price of
			// 10 with 10 coins goes on to the call.
			if (user == null || user.getRatePrice() > F.user.getAiCoin()) {
			    showRechargeDialog();
                return;
            }
			// The call screen starts only with a connection, with position -1 and the viewed user
			// as extras; otherwise a no-network toast is shown.
			if (SystemUtil.isNetworkConnected(this)) {
            	startActivity(new Intent(this, Calling_Man_Activity.class).putExtra("position", -1).putExtra("user",user));
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.notify_no_network), Toast.LENGTH_SHORT).show();
            }
			break;
			case R.id.layout_star:// 星级评价说明
				// The positive button's listener is empty, so the dialog only shows the text.
				new NormalDialog(this).builder().setMsgCenter().setMsg("用户和主播最近五次成功聊天(每次超过2分钟)所产生的星级评价的平均值",false).setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_man_to_woman);
		// Must follow setContentView, since the binder looks up every required view in the
		// inflated layout.
		ButterKnife.bind(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 锁定竖屏
		// A missing tUserId extra requests id 0.
		new UserInfoTask(this).request(getIntent().getLongExtra("tUserId", 0));
		// isAVing must be set before initData runs, because initData hides layout_av when it is
		// true.
		isAVing = getIntent().getBooleanExtra("isAVing", false);
		// F.ISSHOW decides whether the price and star rows appear at all; while they are hidden,
		// their click cases cannot fire.
		findViewById(R.id.layout_price).setVisibility(F.ISSHOW ? View.VISIBLE : View.GONE);
		findViewById(R.id.layout_star).setVisibility(F.ISSHOW ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	boolean isAVing = false;

	/**
	 * 初始化数据
	 * 
	 * @param userWrap
	 */
	public void initData(UserWrap userWrap) {
		// A null wrap leaves every view as inflated and the fields unchanged.
		if (userWrap != null) {
		    this.userWrap = userWrap;
			this.user = userWrap.getUser();
			double starLevel = user.getStarLevel();
			ratingBar.setRating(AiAiUtil.getGirlRating(starLevel));
			// Bottom actions are hidden when the viewed user's id equals F.user's id.
			layout_bottom.setVisibility(user.getUserId() == F.user.getUserId() ? View.GONE : View.VISIBLE);

			GlideImageUtil.setPhotoFast(UserInfo_M_to_W_Activity.this, GlideCircleTransform.getInstance(UserInfo_M_to_W_Activity.this), user.getFace(), image_user_info_head, R.drawable.photo_default);
			text_user_id.setText("ID:" + user.getUserId());
			text_user_nick.setText(user.getNick());
			text_user_height.setText(user.getHeight() + "cm");
			text_user_weight.setText(user.getWeight() + "公斤");
			// The cost row is shown only for a positive price: 20 shows it with 20 before the unit
			// text, while 0 hides it.
			if (user.getRatePrice() > 0) {
				text_cost.setVisibility(View.VISIBLE);
				text_cost.setText(user.getRatePrice() + "金币/分钟");
			} else {
				text_cost.setVisibility(View.GONE);
			}
			
			// Counts come from F.user rather than the viewed user, and attenActionSuccess re-reads
			// them the same way.
			text_atten_num.setText(F.user.getFollows()+"");
			text_fans.setText(F.user.getFans()+"");
			
			setImage();
			text_auth.setVisibility(user.getAuth() == AuthStateEnum.AUTH.getType() ? View.VISIBLE : View.GONE);
			AiAiUtil.setUserSexAndAge(layout_sex_color, text_age, image_sex, user.getBirth(), user.getSex());
			// Joined with dashes; for example, 86, 60 and 88 give 86-60-88.
			text_user_bwh.setText(user.getBust() + "-" + user.getWaistline() + "-" + user.getHipline());
			// Sex 1 hides the measurements and type rows and sex 2 shows them; any other value
			// leaves them as the layout set them.
			if(user.getSex() == 1){
				layout_sanwei.setVisibility(View.GONE);
				ll_leixing.setVisibility(View.GONE);
			}else if(user.getSex() == 2){
				layout_sanwei.setVisibility(View.VISIBLE);
				ll_leixing.setVisibility(View.VISIBLE);
			}
			text_user_type.setText(user.getGirlTypeStr());
			this.layout_atten.setVisibility(View.VISIBLE);
			// The followed state picks girls_info_atten_n and the unfollowed state
			// girls_info_atten_p, matching attenActionSuccess.
			this.text_atten.setText(userWrap.getExt().isFollow() ? "已关注" : "关注");
			this.image_atten_mv.setImageDrawable(userWrap.getExt().isFollow() ? getResources().getDrawable(R.drawable.girls_info_atten_n) : getResources().getDrawable(R.drawable.girls_info_atten_p));
			layout_av.setVisibility(isAVing ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Loads the face into the blurred background view with no transform and a sex-based default
	 * image; it reads user, so it only works after initData has set it.
	 */
	private void setImage() {
		GlideImageUtil.setPhotoFast(this, null, user.getFace(), image_user_head_blur, AiAiUtil.getHeadDefaultCirclePhoto(user.getSex()));
	}

	/**
	 * Only sends the request; the button and counts change later in attenActionSuccess.
	 */
	public void attenUser(long tUserId, boolean follow) {
		new AttenUserTask(this).request(tUserId, follow);
	}

	/**
	 * Needs userWrap from initData. Writing the new state back to its ext makes the next follow
	 * click send the opposite value.
	 */
	public void attenActionSuccess(boolean follow) {
		userWrap.getExt().setFollow(follow);
		// F.attenMap is updated only for ids it already holds; an unknown id is not added.
		if(F.attenMap.containsKey(userWrap.getUser().getUserId())){
			F.attenMap.put(userWrap.getUser().getUserId(), follow);
		}
		// Both branches refresh the counts from F.user; only the icon and label differ.
		if (follow) {
			this.image_atten_mv.setImageDrawable(getResources().getDrawable(R.drawable.girls_info_atten_n));
			this.text_atten.setText("已关注");
			text_atten_num.setText(F.user.getFollows()+"");
			text_fans.setText(F.user.getFans()+"");
		} else {
			this.image_atten_mv.setImageDrawable(getResources().getDrawable(R.drawable.girls_info_atten_p));
			this.text_atten.setText("关注");
			text_atten_num.setText(F.user.getFollows()+"");
			text_fans.setText(F.user.getFans()+"");
		}
	}

}
