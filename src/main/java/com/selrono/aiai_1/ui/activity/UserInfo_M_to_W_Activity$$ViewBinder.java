/*
 * Wires the views of a UserInfo_M_to_W_Activity to its fields and its click handler. bind looks up
 * each id under source, casts the view to the field's type and stores it on target. For seven ids
 * it attaches a listener that forwards to target.onClick. unbind later clears the same 24 fields.
 * bind has to run after the layout is set on source, because every lookup is required.
 */
package com.selrono.aiai_1.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrono.aiai_1.R;
import com.selrono.aiai_1.widget.image.CircularImage;

/**
 * Generic on T so the same binder serves the activity and any subclass, which inherit these
 * package-visible fields.
 */
public class UserInfo_M_to_W_Activity$$ViewBinder<T extends com.selrono.aiai_1.ui.activity.UserInfo_M_to_W_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The third string in each call names the field or method being bound and goes into the error
   * raised when the view is missing or has the wrong type; for example, a missing
   * R.id.text_user_nick is reported as field 'text_user_nick'.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView call overwrites it.
    View view;
    // Required lookup: a view missing from the layout stops bind with an exception instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.text_user_nick, "field 'text_user_nick'");
    target.text_user_nick = (TextView) finder.castView(view, R.id.text_user_nick, "field 'text_user_nick'");
    view = finder.findRequiredView(source, R.id.text_auth, "field 'text_auth'");
    target.text_auth = (ImageView) finder.castView(view, R.id.text_auth, "field 'text_auth'");
    view = finder.findRequiredView(source, R.id.image_user_info_head, "field 'image_user_info_head'");
    target.image_user_info_head = (CircularImage) finder.castView(view, R.id.image_user_info_head, "field 'image_user_info_head'");
    view = finder.findRequiredView(source, R.id.image_user_head_blur, "field 'image_user_head_blur'");
    target.image_user_head_blur = (ImageView) finder.castView(view, R.id.image_user_head_blur, "field 'image_user_head_blur'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_bottom = (LinearLayout) finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
    // layout_av is both a field and a click source, so its description names both, and the
    // listener goes on the same view after the cast.
    view = finder.findRequiredView(source, R.id.layout_av, "field 'layout_av' and method 'onClick'");
    target.layout_av = (LinearLayout) finder.castView(view, R.id.layout_av, "field 'layout_av'");
    // DebouncingOnClickListener filters rapid repeat clicks and calls doClick, which hands the
    // clicked view to target.onClick so the activity can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.text_user_id, "field 'text_user_id'");
    target.text_user_id = (TextView) finder.castView(view, R.id.text_user_id, "field 'text_user_id'");
    view = finder.findRequiredView(source, R.id.text_user_height, "field 'text_user_height'");
    target.text_user_height = (TextView) finder.castView(view, R.id.text_user_height, "field 'text_user_height'");
    view = finder.findRequiredView(source, R.id.text_user_weight, "field 'text_user_weight'");
    target.text_user_weight = (TextView) finder.castView(view, R.id.text_user_weight, "field 'text_user_weight'");
    view = finder.findRequiredView(source, R.id.text_user_bwh, "field 'text_user_bwh'");
    target.text_user_bwh = (TextView) finder.castView(view, R.id.text_user_bwh, "field 'text_user_bwh'");
    view = finder.findRequiredView(source, R.id.text_user_type, "field 'text_user_type'");
    target.text_user_type = (TextView) finder.castView(view, R.id.text_user_type, "field 'text_user_type'");
    view = finder.findRequiredView(source, R.id.text_atten, "field 'text_atten'");
    target.text_atten = (TextView) finder.castView(view, R.id.text_atten, "field 'text_atten'");
    // Same pattern as layout_av: stored in a field and also routed to target.onClick.
    view = finder.findRequiredView(source, R.id.layout_atten, "field 'layout_atten' and method 'onClick'");
    target.layout_atten = (LinearLayout) finder.castView(view, R.id.layout_atten, "field 'layout_atten'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_sex_color, "field 'layout_sex_color'");
    target.layout_sex_color = (LinearLayout) finder.castView(view, R.id.layout_sex_color, "field 'layout_sex_color'");
    view = finder.findRequiredView(source, R.id.image_sex, "field 'image_sex'");
    target.image_sex = (ImageView) finder.castView(view, R.id.image_sex, "field 'image_sex'");
    view = finder.findRequiredView(source, R.id.text_age, "field 'text_age'");
    target.text_age = (TextView) finder.castView(view, R.id.text_age, "field 'text_age'");
    view = finder.findRequiredView(source, R.id.text_cost, "field 'text_cost'");
    target.text_cost = (TextView) finder.castView(view, R.id.text_cost, "field 'text_cost'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = (RelativeLayout) finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = (RatingBar) finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    // The id and field names differ here (iv_atten_mw to image_atten_mv, and ll_sanwei to
    // layout_sanwei below), so renaming either side means updating the @Bind annotation and this
    // binder together.
    view = finder.findRequiredView(source, R.id.iv_atten_mw, "field 'image_atten_mv'");
    target.image_atten_mv = (ImageView) finder.castView(view, R.id.iv_atten_mw, "field 'image_atten_mv'");
    view = finder.findRequiredView(source, R.id.ll_sanwei, "field 'layout_sanwei'");
    target.layout_sanwei = (LinearLayout) finder.castView(view, R.id.ll_sanwei, "field 'layout_sanwei'");
    view = finder.findRequiredView(source, R.id.ll_leixing, "field 'll_leixing'");
    target.ll_leixing = (LinearLayout) finder.castView(view, R.id.ll_leixing, "field 'll_leixing'");
    view = finder.findRequiredView(source, R.id.text_fans, "field 'text_fans'");
    target.text_fans = (TextView) finder.castView(view, R.id.text_fans, "field 'text_fans'");
    view = finder.findRequiredView(source, R.id.text_atten_num, "field 'text_atten_num'");
    target.text_atten_num = (TextView) finder.castView(view, R.id.text_atten_num, "field 'text_atten_num'");
    // From here on the views are only click sources: they are looked up and given listeners but
    // not stored, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_chat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // layout_price and layout_star are wired even when onCreate hides them; their listeners only
    // matter while they are visible.
    view = finder.findRequiredView(source, R.id.layout_price, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_star, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Sets each field assigned in bind back to null so the activity stops holding those views;
   * listeners attached in bind stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.text_user_nick = null;
    target.text_auth = null;
    target.image_user_info_head = null;
    target.image_user_head_blur = null;
    target.layout_bottom = null;
    target.layout_av = null;
    target.text_user_id = null;
    target.text_user_height = null;
    target.text_user_weight = null;
    target.text_user_bwh = null;
    target.text_user_type = null;
    target.text_atten = null;
    target.layout_atten = null;
    target.layout_sex_color = null;
    target.image_sex = null;
    target.text_age = null;
    target.text_cost = null;
    target.layout_top = null;
    target.ratingBar = null;
    target.image_atten_mv = null;
    target.layout_sanwei = null;
    target.ll_leixing = null;
    target.text_fans = null;
    target.text_atten_num = null;
  }
}
