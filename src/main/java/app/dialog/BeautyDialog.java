/*
 * A bottom sheet that lets the user tune eleven face-beauty values on a camera display, spread
 * over three tabs keyed "1", "2" and "3". onCreateView inflates the binding, and onViewCreated
 * builds the item lists once, puts them in the shared BeautyStore map and creates one
 * BeautyTabFragment per key, which reads its list back from that map. A tab click calls the
 * store's listener, which this dialog registers to record the pick and show the seek bar. Moving
 * the bar pushes progress / 100 to the display and into beautyValues, which are saved when the
 * touch ends. EventBus messages of type BEAUTY_SELECT return to the tabs: REFRESH only redraws,
 * and any other action clears their selection.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.binding.BeautyListDialogBinding;
import app.binding.GiftListBinding;
import app.adapter.BeautyAdapter;
import app.adapter.TabPagerAdapter;
import app.config.PrefsStore;
import app.log.Logger;
import app.util.AppUtils;
import app.util.StatusBarUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.BeautyBean;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.view.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.math.MathKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the current pick (tab key, position, item), the on/off switch and the eleven stored
 * values. The display comes from the constructor and is never replaced.
 */
public final class BeautyDialog extends BottomSheetDialogFragment {

  // Shared beauty items per tab key and the listener notified when an item is picked.
  public static final class BeautyStore {
    /**
     * A single static slot, so the most recent setListener call wins; onDestroyView empties it
     * only while it still holds this dialog's listener.
     */
    private static BeautySelectListener listener;
    public static final BeautyStore INSTANCE = new BeautyStore();
    /**
     * Static, so it outlives any one dialog; each build in onViewCreated puts fresh lists under
     * the same three keys, replacing older ones.
     */
    private static HashMap<String, ArrayList<BeautyBean>> beautyMap = new HashMap<>();

    private BeautyStore() {
    }

    /**
     * Called by a tab fragment with its key, the clicked position and the item found at that
     * position in the map.
     */
    public interface BeautySelectListener {
      void onBeautySelected(String key, int position, BeautyBean item);
    }

    /**
     * Hands out the same map object, so changes made through it are seen by the dialog and by
     * every tab.
     */
    public final HashMap<String, ArrayList<BeautyBean>> getBeautyMap() {
      return beautyMap;
    }

    public final BeautySelectListener getListener() {
      return listener;
    }

    public final void setListener(BeautySelectListener listener) {
      BeautyStore.listener = listener;
    }
  }

  /**
   * Key of the tab holding the last picked item. onPageSelected compares it with the page position
   * plus one, so it must stay a number string.
   */
  private String currentKey;
  /**
   * Position inside the current key's list; paramIdFor turns it, together with currentKey, into an
   * index in beautyValues.
   */
  private int selectedIndex;
  /**
   * Null until the first pick; the seek bar handler changes the display only when it is set.
   */
  private BeautyBean selectedBean;

  /**
   * Starts true on every new instance; the on/off button flips it, and the view setup below reads
   * it to pick which controls to show.
   */
  private boolean beautyOn;
  /**
   * Values from 0 to 1, read by index 0 to 10: indices 0 to 2 feed tab "1", 3 to 7 tab "2" and 8
   * to 10 tab "3".
   */
  private ArrayList<Float> beautyValues;
  private BeautyListDialogBinding binding;
  private final CameraDisplayDoubleInputMultithread display;
  /**
   * Being non-empty marks the tab lists as already built for this instance.
   */
  private final List<Fragment> fragments;
  private final ArrayList<String> tabTitles;
  private BeautyStore.BeautySelectListener selectListener;

  public BeautyDialog(CameraDisplayDoubleInputMultithread display) {
    super();
    this.display = display;
    this.tabTitles = new ArrayList<>();
    this.fragments = new ArrayList<>();
    this.currentKey = "1";
    this.beautyOn = true;
    // Loaded when the instance is made, so a new dialog starts from whatever the last one saved.
    this.beautyValues = PrefsStore.getBeautyParam();
  }

  /**
   * Lets the fragment manager re-create the sheet. The display can't be restored, so such a sheet
   * closes itself.
   */
  public BeautyDialog() {
    this(null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Checked before any wiring, since the handlers, resetBeautyParams, applyDefaults and
    // restoreValues all call into the display.
    if (this.display == null) {
      this.dismissAllowingStateLoss();
      return;
    }
    // Runs only on the first view creation of this instance; if the view is built again, the same
    // fragments and titles are reused and the map is not rebuilt.
    if (this.fragments.size() <= 0) {
      // Nothing saved yet, so the defaults are used and stored right away, which keeps the next
      // load from coming back empty.
      if (this.beautyValues.size() <= 0) {
        this.beautyValues = new ArrayList<>();
        // The same eleven defaults appear in applyDefaults and restoreValues, and their order must
        // match the index layout of beautyValues.
        float[] beautifyParams = new float[]{0.40f, 0.31f, 0.65f, 0.11f, 0.20f, 0.10f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        Logger.requireMessage("listBeauty : mBeautifyParams " + beautifyParams.length);
        for (int i = 0; i < beautifyParams.length; i++) {
          Logger.requireMessage("listBeauty : " + beautifyParams[i]);
          this.beautyValues.add(beautifyParams[i]);
        }
        PrefsStore.saveBeautyParam(this.beautyValues);
      }
      BeautyListDialogBinding binding = this.binding;
      IndicatorSeekBar indicatorSeekBar = null;
      if (null != binding) {
        indicatorSeekBar = binding.filterSeekBar;
      }
      if (null != indicatorSeekBar) {
        // The bar stays hidden until an item is picked.
        indicatorSeekBar.setVisibility(View.GONE);
      }

      // Every item begins unselected; the bar appears only after a tab click marks one.
      boolean selected = false;
      ArrayList<BeautyBean> bedyBeautyBean = new ArrayList<>();
      String string1 = this.getString(R.string.text_beauty_beauty_putih);
      // The third argument is the type id that the seek bar handler passes to
      // display.setBeautyParam, and the last is the bar position, round(value × 100). For example,
      // the default 0.40 gives 40.
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_whiten_unselected, 2, selected,
          MathKt.roundToInt(this.beautyValues.get(0) * 100.0f)));
      string1 = this.getString(R.string.text_beauty_beauty_merah);
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_redden_unselected, 0, selected,
          MathKt.roundToInt(this.beautyValues.get(1) * 100.0f)));
      string1 = this.getString(R.string.text_beauty_beauty_smooth);
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_smooth_unselected, 1, selected,
          MathKt.roundToInt(this.beautyValues.get(2) * 100.0f)));
      String label = this.getString(R.string.text_beauty_title_beauty);
      // Titles and fragments go to TabPagerAdapter as two parallel lists, so each title must be
      // added in the same order as its fragment.
      this.tabTitles.add(label);
      SeekBar seekBar = null;
      binding = this.binding;
      if (binding != null && (binding.filterSeekBar) != null) {
        seekBar = binding.filterSeekBar.getSeekBar();
      }
      if (null != seekBar) {
        // Primes the hidden bar with the first item's value; a later pick moves it to that item's
        // own value.
        seekBar.setProgress(bedyBeautyBean.get(0).getSeek());
      }
      if (null != (binding = this.binding) && null != binding.filterSeekBar) {
        binding.filterSeekBar.setIndicatorProgress(bedyBeautyBean.get(0).getSeek());
      }

      // The list must be in the map before the fragment's initData runs, because the fragment
      // looks its list up only by this key.
      BeautyStore.INSTANCE.getBeautyMap().put("1", bedyBeautyBean);
      this.fragments.add(BeautyTabFragment.factory.newInstance("1"));

      bedyBeautyBean = new ArrayList<>();
      string1 = this.getString(R.string.text_beauty_shape_v);
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_shrink_face_unselected, 4, selected,
          MathKt.roundToInt(this.beautyValues.get(3) * 100.0f)));
      string1 = this.getString(R.string.text_beauty_shape_mata);
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_enlargeeye_unselected, 3, selected,
          MathKt.roundToInt(this.beautyValues.get(4) * 100.0f)));
      string1 = this.getString(R.string.text_beauty_shape_dagu);
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_small_face_unselected, 5, selected,
          MathKt.roundToInt(this.beautyValues.get(5) * 100.0f)));
      string1 = this.getString(R.string.text_beauty_shape_slim);
      // Type ids do not follow list order. This item sits at position 3 of tab "2", so paramIdFor
      // gives value index 6, while the display gets type 9.
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_narrow_face_unselected, 9, selected,
          MathKt.roundToInt(this.beautyValues.get(6) * 100.0f)));
      string1 = this.getString(R.string.text_beauty_shape_round);
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_round_eye_unselected, 26, selected,
          MathKt.roundToInt(this.beautyValues.get(7) * 100.0f)));
      this.tabTitles.add(this.getString(R.string.text_beauty_title_shape));
      BeautyStore.INSTANCE.getBeautyMap().put("2", bedyBeautyBean);
      this.fragments.add(BeautyTabFragment.factory.newInstance("2"));

      bedyBeautyBean = new ArrayList<>();
      string1 = this.getString(R.string.text_beauty_effect_contrast);
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_contrast_unselected, 6, selected,
          MathKt.roundToInt(this.beautyValues.get(8) * 100.0f)));
      string1 = this.getString(R.string.text_beauty_effect_saturation);
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_saturation_unselected, 7, selected,
          MathKt.roundToInt(this.beautyValues.get(9) * 100.0f)));
      string1 = this.getString(R.string.text_beauty_effect_sharp);
      bedyBeautyBean.add(new BeautyBean(string1, R.mipmap.beauty_sharp_unselected, 28, selected,
          MathKt.roundToInt(this.beautyValues.get(10) * 100.0f)));
      this.tabTitles.add(this.getString(R.string.text_beauty_title_effect));
      BeautyStore.INSTANCE.getBeautyMap().put("3", bedyBeautyBean);
      this.fragments.add(BeautyTabFragment.factory.newInstance("3"));
    }
    FragmentManager fragmentManager = this.getChildFragmentManager();
    // The adapter is built on every view creation and always takes the same title and fragment
    // lists.
    TabPagerAdapter fragmentPagerAdapter = new TabPagerAdapter(fragmentManager, this.tabTitles, this.fragments);
    BeautyListDialogBinding binding = this.binding;
    TabLayout tabLayout = null;
    if (null != binding) {
      tabLayout = binding.tabGroup;
    }
    if (null != tabLayout) {
      tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
    if (null != (binding = this.binding) && null != (tabLayout = binding.tabGroup)) {
      // Once tied to the pager, the TabLayout follows the pager's adapter, so titles appear when
      // the adapter is set below.
      tabLayout.setupWithViewPager(binding.viewPager);
    }
    binding = this.binding;
    ViewPager viewPager = null;
    if (null != binding) {
      viewPager = binding.viewPager;
    }
    if (null != viewPager) {
      viewPager.setAdapter(fragmentPagerAdapter);
    }
    viewPager = null;
    if (null != (binding = this.binding)) {
      viewPager = binding.viewPager;
    }
    if (null != viewPager) {
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
          IndicatorSeekBar seekBarLayout = null;
          int visibility;
          // Pages count from 0 and keys from "1", so key "2" matches position 1. On the picked
          // item's page the bar shows only if that item is still selected; on any other page it is
          // hidden.
          if (position == Integer.parseInt(BeautyDialog.this.getCurrentKey()) - 1) {
            // Returning here leaves the bar's current visibility as it is.
            if (null == BeautyDialog.this.getSelectedBean()) return;
            if (!BeautyDialog.this.getSelectedBean().isSelect()) return;
            visibility = View.VISIBLE;
          } else {
            visibility = View.GONE;
          }
          BeautyListDialogBinding binding = BeautyDialog.this.binding;
          if (null != binding) {
            seekBarLayout = binding.filterSeekBar;
          }
          if (null == seekBarLayout) return;
          seekBarLayout.setVisibility(visibility);
        }
      });
    }

    // Records the pick even while beauty is off. The bar is moved to the item's stored value and
    // shown only when beauty is on.
    this.selectListener = new BeautyStore.BeautySelectListener() {
      @Override
      public void onBeautySelected(String key, int position, BeautyBean dataBean) {
        BeautyDialog.this.setCurrentKey(key);
        BeautyDialog.this.setSelectedIndex(position);
        BeautyDialog.this.setSelectedBean(dataBean);
        if (BeautyDialog.this.isBeautyOn()) {
          SeekBar seekBar = null;
          BeautyListDialogBinding dialogBinding = BeautyDialog.this.binding;
          if (null != dialogBinding && (dialogBinding.filterSeekBar) != null) {
            seekBar = dialogBinding.filterSeekBar.getSeekBar();
          }

          if (null != seekBar) {
            // The item is read back from the map; the fragment passes this same list entry, so it
            // matches dataBean.
            ArrayList<BeautyBean> items = BeautyStore.INSTANCE.getBeautyMap().get(key);
            seekBar.setProgress(items.get(position).getSeek());
          }

          dialogBinding = BeautyDialog.this.binding;
          if (null != dialogBinding) {
            IndicatorSeekBar indicatorSeekBar = dialogBinding.filterSeekBar;
            if (indicatorSeekBar != null) {
              ArrayList<BeautyBean> items = BeautyStore.INSTANCE.getBeautyMap().get(key);
              indicatorSeekBar.setIndicatorProgress(items.get(position).getSeek());
            }
          }

          IndicatorSeekBar seekBarLayout = null;
          dialogBinding = BeautyDialog.this.binding;
          if (null != dialogBinding) {
            seekBarLayout = dialogBinding.filterSeekBar;
          }

          if (null != seekBarLayout) {
            seekBarLayout.setVisibility(View.VISIBLE);
          }

          AppUtils.trackPageEvent("Live", "Beauty Play");
        }

      }
    };
    // Replaces any earlier dialog's listener, so tab clicks reach only the dialog shown most
    // recently.
    BeautyStore.INSTANCE.setListener(this.selectListener);
    binding = this.binding;
    if (null != binding && null != binding.filterSeekBar) {
      // Every progress change goes to the display, but beautyValues and the item's seek are
      // written only while beauty is on, and prefs are saved only when the touch ends.
      binding.filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          float mapTypeFloat;
          BeautyBean bean = BeautyDialog.this.getSelectedBean();
          if (null != bean) {
            int mapType = bean.getType();
            // For example, progress 65 sends 0.65 to the display under the selected item's type
            // id. This happens even while beauty is off.
            mapTypeFloat = (float) progress / 100.0F;
            BeautyDialog.this.getDisplay().setBeautyParam(mapType, mapTypeFloat);
          }

          if (BeautyDialog.this.isBeautyOn()) {
            BeautyDialog.this.getDisplay().enableBeautify(true);
            if (!"".equals(BeautyDialog.this.getCurrentKey())) {
              ArrayList<BeautyBean> items = BeautyStore.INSTANCE.getBeautyMap().get(BeautyDialog.this.getCurrentKey());
              // Writing the seek back into the shared item lets the tab list, and a later
              // restoreValues, show the same position. For key "3" and index 1 the value lands at
              // index 9.
              items.get(BeautyDialog.this.getSelectedIndex()).setSeek(progress);
              mapTypeFloat = (float) progress / 100.0F;
              BeautyDialog.this.getBeautyValues().set(BeautyDialog.this.paramIdFor(BeautyDialog.this.getCurrentKey(),
                  BeautyDialog.this.getSelectedIndex()), mapTypeFloat);
              SeekBar innerSeekBar = null;
              BeautyListDialogBinding dialogBinding = BeautyDialog.this.binding;
              if (null != dialogBinding && (dialogBinding.filterSeekBar) != null) {
                innerSeekBar = dialogBinding.filterSeekBar.getSeekBar();
              }

              // Keeps the inner bar and its indicator showing the value just stored.
              if (null != innerSeekBar) {
                innerSeekBar.setProgress(progress);
              }

              dialogBinding = BeautyDialog.this.binding;
              if (null != dialogBinding && null != dialogBinding.filterSeekBar) {
                dialogBinding.filterSeekBar.setIndicatorProgress(progress);
              }
            }
          }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          // Saved once per drag instead of on every step. The REFRESH action redraws the tabs
          // without clearing their selection.
          PrefsStore.saveBeautyParam(BeautyDialog.this.getBeautyValues());
          EventBus.getDefault().post(new MessageEvent(EventConstants.BEAUTY_SELECT, EventConstants.REFRESH));
        }
      });
    }

    if (null != (binding = this.binding) && null != binding.layoutBeautyNone) {
      // Reacts to the first touch event, normally ACTION_DOWN, and consumes it, so a tap on this
      // area closes the sheet.
      binding.layoutBeautyNone.setOnTouchListener((v, event) -> {
        this.dismiss();
        return true;
      });
    }
    if (null != (binding = this.binding) && null != binding.layoutBeautyBlock) {
      // Consumes every touch, so nothing behind this layout gets one while it is visible; it is
      // shown only while beauty is off.
      binding.layoutBeautyBlock.setOnTouchListener((v, event) -> true);
    }

    if (null != (binding = this.binding) && null != binding.imgShowOrigin) {
      binding.imgShowOrigin.setOnTouchListener((v, event) -> {
        // The original image shows only while the button is held down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          this.getDisplay().setShowOriginal(true);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
          this.getDisplay().setShowOriginal(false);
        }

        return true;
      });
    }

    if (null != (binding = this.binding) && null != binding.imgBeautyOpen) {
      // Switching off zeroes the display but leaves beautyValues and the item seeks untouched, so
      // switching back on can restore them.
      binding.imgBeautyOpen.setOnClickListener(v -> {
        if (this.beautyOn) {
          BeautyListDialogBinding dialogBinding = this.binding;
          if (dialogBinding != null && dialogBinding.imgRefresh != null) {
            dialogBinding.imgRefresh.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.f7f8588),
                PorterDuff.Mode.SRC_IN);
          }

          dialogBinding = this.binding;
          if (dialogBinding != null && dialogBinding.imgBeautyOpen != null) {
            dialogBinding.imgBeautyOpen.setImageResource(R.mipmap.ic_beauty_off);
          }

          // Cleared before resetBeautyParams, so seek bar events during the reset no longer write
          // into beautyValues.
          this.beautyOn = false;
          this.resetBeautyParams();
          dialogBinding = this.binding;
          IndicatorSeekBar seekBarLayout = null;
          if (dialogBinding != null) {
            seekBarLayout = dialogBinding.filterSeekBar;
          }

          if (null != seekBarLayout) {
            seekBarLayout.setVisibility(View.GONE);
          }

          dialogBinding = this.binding;
          ImageView showOrigin = null;
          if (null != dialogBinding) {
            showOrigin = dialogBinding.imgShowOrigin;
          }

          if (null != showOrigin) {
            showOrigin.setVisibility(View.GONE);
          }

          dialogBinding = this.binding;
          FrameLayout blockLayout = null;
          if (null != dialogBinding) {
            blockLayout = dialogBinding.layoutBeautyBlock;
          }

          if (null != blockLayout) {
            blockLayout.setVisibility(View.VISIBLE);
          }
        }
        else {
          BeautyListDialogBinding dialogBinding = this.binding;
          if (dialogBinding != null && dialogBinding.imgRefresh != null) {
            dialogBinding.imgRefresh.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN);
          }
          dialogBinding = this.binding;
          if (dialogBinding != null && dialogBinding.imgBeautyOpen != null) {
            dialogBinding.imgBeautyOpen.setImageResource(R.mipmap.ic_beauty_on);
          }
          this.beautyOn = true;
          // restoreValues hides the bar as its last step, so the bar must be shown again after
          // this call, not before it.
          this.restoreValues();
          if (null != this.selectedBean && this.selectedBean.isSelect()) {
            dialogBinding = this.binding;
            IndicatorSeekBar seekBarLayout = null;
            if (null != dialogBinding) {
              seekBarLayout = dialogBinding.filterSeekBar;
            }
            if (null != seekBarLayout) {
              seekBarLayout.setVisibility(View.VISIBLE);
            }
            dialogBinding = this.binding;
            SeekBar seekBar = null;
            if (dialogBinding != null && dialogBinding.filterSeekBar != null) {
              seekBar = dialogBinding.filterSeekBar.getSeekBar();
            }
            if (null != seekBar) {
              seekBar.setProgress(this.selectedBean.getSeek());
            }
            dialogBinding = this.binding;
            if (dialogBinding != null && dialogBinding.filterSeekBar != null) {
              dialogBinding.filterSeekBar.setIndicatorProgress(this.selectedBean.getSeek());
            }
          }

          dialogBinding = this.binding;
          FrameLayout blockLayout = null;
          if (null != dialogBinding) {
            blockLayout = dialogBinding.layoutBeautyBlock;
          }
          if (null != blockLayout) {
            blockLayout.setVisibility(View.GONE);
          }
          dialogBinding = this.binding;
          ImageView showOrigin = null;
          if (null != dialogBinding) {
            showOrigin = dialogBinding.imgShowOrigin;
          }
          if (null != showOrigin) {
            showOrigin.setVisibility(View.VISIBLE);
          }
        }
      });
    }

    // Brings the controls in line with beautyOn. This matters when this instance's view is built
    // again after beauty was switched off.
    if (this.beautyOn) {
      ImageView imageView = null;
      binding = this.binding;
      if (null != binding) {
        imageView = binding.imgBeautyOpen;
      }
      if (null != imageView) {
        imageView.setImageResource(R.mipmap.ic_beauty_on);
      }
      imageView = null;
      if (null != (binding = this.binding)) {
        imageView = binding.imgRefresh;
      }
      if (null != imageView) {
        imageView.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
      }
      imageView = null;
      if (null != (binding = this.binding)) {
        imageView = binding.imgShowOrigin;
      }
      if (null != imageView) {
        imageView.setVisibility(View.VISIBLE);
      }
      // A pick kept by this instance is shown again, with the bar at the item's stored value.
      if (null != this.selectedBean && this.selectedBean.isSelect()) {
        IndicatorSeekBar seekBarLayout = null;
        if (null != (binding = this.binding)) {
          seekBarLayout = binding.filterSeekBar;
        }
        if (null != seekBarLayout) {
          seekBarLayout.setVisibility(View.VISIBLE);
        }
        if (null != this.selectedBean) {
          int seek = this.selectedBean.getSeek();
          seekBarLayout = null;
          if (null != (binding = this.binding)) {
            seekBarLayout = binding.filterSeekBar;
          }
          if (null != seekBarLayout) {
            seekBarLayout.setIndicatorProgress(seek);
          }
        }
        Logger.requireMessage("binding?.sbFilter? booBeautyOpen = true");
      }

      FrameLayout blockLayout = null;
      if (null != (binding = this.binding)) {
        blockLayout = binding.layoutBeautyBlock;
      }
      if (null != blockLayout) {
        blockLayout.setVisibility(View.GONE);
      }
    }
    else {
      ImageView imageView = null;
      if (null != (binding = this.binding)) {
        imageView = binding.imgBeautyOpen;
      }
      if (null != imageView) {
        imageView.setImageResource(R.mipmap.ic_beauty_off);
      }
      imageView = null;
      if (null != (binding = this.binding)) {
        imageView = binding.imgRefresh;
      }
      if (null != imageView) {
        imageView.setColorFilter(ContextCompat.getColor(this.requireContext(), R.color.f7f8588),
            PorterDuff.Mode.SRC_IN);
      }
      imageView = null;
      if (null != (binding = this.binding)) {
        imageView = binding.imgShowOrigin;
      }
      if (null != imageView) {
        imageView.setVisibility(View.GONE);
      }
      IndicatorSeekBar seekBarLayout = null;
      if (null != (binding = this.binding)) {
        seekBarLayout = binding.filterSeekBar;
      }
      if (null != seekBarLayout) {
        seekBarLayout.setVisibility(View.GONE);
      }
      FrameLayout blockLayout = null;
      if (null != (binding = this.binding)) {
        blockLayout = binding.layoutBeautyBlock;
      }
      if (null != blockLayout) {
        blockLayout.setVisibility(View.VISIBLE);
      }
    }

    binding = this.binding;
    if (binding != null) {
      ImageView refreshView = binding.imgRefresh;
      if (null != refreshView) {
        refreshView.setOnClickListener(v -> {
          if (this.beautyOn) {
            // The reset works only while beauty is on; when off, the icon is dimmed and a tap does
            // nothing.
            this.applyDefaults();
          }

        });
      }
    }

  }

  @Override
  public void onDestroyView() {
    // Compared by identity, so closing an older sheet does not remove a newer sheet's listener.
    if (BeautyStore.INSTANCE.getListener() == this.selectListener) {
      BeautyStore.INSTANCE.setListener(null);
    }
    super.onDestroyView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Dialog dialog = this.getDialog();
    Window window = null;
    if (null != dialog) {
      window = dialog.getWindow();
    }

    StatusBarUtils.initStatusBar(window);
    // The binding is kept in a field, and every later handler reads it through a null check.
    BeautyListDialogBinding inflated = BeautyListDialogBinding.inflate(inflater, container, false);
    this.binding = inflated;
    return null != inflated ? inflated.getRoot() : null;
  }

  @Override
  public int getTheme() {
    return R.style.BottomSheetDialogTheme2;
  }

  // Maps a tab key and item position to the index of its value in beautyValues.
  public final int paramIdFor(String key, int index) {
    if ("1".equals(key)) {
      if (index != 0) {
        if (index == 1) {
          return 1;
        }
        if (index == 2) {
          return 2;
        }
      }
    } else if ("2".equals(key)) {
      switch (index) {
        case 0: {
          return 3;
        }
        case 1: {
          return 4;
        }
        case 2: {
          return 5;
        }
        case 3: {
          return 6;
        }
        case 4: {
          return 7;
        }
        default:
          return 0;
      }
    } else {
      switch (index) {
        case 0: {
          return 8;
        }
        case 1: {
          return 9;
        }
        case 2: {
          return 10;
        }
        default:
          return 0;
      }
    }
    return 0;
  }

  /**
   * Sends 0 for each of the eleven type ids the items use, yet keeps beautify enabled. Afterwards
   * it hides the bar and posts an action other than REFRESH, which makes every tab clear its
   * selection.
   */
  public final void resetBeautyParams() {
    this.display.setBeautyParam(2, 0.0F);
    this.display.setBeautyParam(0, 0.0F);
    this.display.setBeautyParam(1, 0.0F);
    this.display.setBeautyParam(4, 0.0F);
    this.display.setBeautyParam(3, 0.0F);
    this.display.setBeautyParam(5, 0.0F);
    this.display.setBeautyParam(9, 0.0F);
    this.display.setBeautyParam(26, 0.0F);
    this.display.setBeautyParam(6, 0.0F);
    this.display.setBeautyParam(7, 0.0F);
    this.display.setBeautyParam(28, 0.0F);
    this.display.enableBeautify(true);

    // Any exception from the view or the post is swallowed, so the reset still counts as done.
    try {
      IndicatorSeekBar chekBar = null;
      BeautyListDialogBinding binding = this.binding;
      if (null != binding) {
        chekBar = binding.filterSeekBar;
      }
      if (null != chekBar) {
        chekBar.setVisibility(View.GONE);
      }
      EventBus.getDefault().post(new MessageEvent(EventConstants.BEAUTY_SELECT, EventConstants.BEAUTY_SELECT));
    } catch (Exception ex) {
    }
  }

  public final BeautyBean getSelectedBean() {
    return this.selectedBean;
  }

  /**
   * Replaces beautyValues with a new list holding the defaults, saves it, and sends each default
   * to the display under its item's type id. The item seeks are updated only when the map has been
   * filled.
   */
  public final void applyDefaults() {
    float[] beautifyParams = new float[]{0.40f, 0.31f, 0.65f, 0.11f, 0.20f, 0.10f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    beautyValues = new ArrayList<>();
    Logger.requireMessage("listBeauty : mBeautifyParams " + beautifyParams.length);
    for (int i = 0; i < beautifyParams.length; i++) {
      Logger.requireMessage("listBeauty : " + beautifyParams[i]);
      beautyValues.add(beautifyParams[i]);
    }
    PrefsStore.saveBeautyParam(beautyValues);
    this.display.setBeautyParam(2, beautifyParams[0]);
    this.display.setBeautyParam(0, beautifyParams[1]);
    this.display.setBeautyParam(1, beautifyParams[2]);

    BeautyStore store = BeautyStore.INSTANCE;
    if (!store.getBeautyMap().isEmpty()) {
      ArrayList<BeautyBean> items = store.getBeautyMap().get("1");
      // 0.40 × 100 rounds to 40, the same position the tab list showed when built from defaults.
      items.get(0).setSeek(MathKt.roundToInt(beautifyParams[0] * 100.0f));
      items = store.getBeautyMap().get("1");
      items.get(1).setSeek(MathKt.roundToInt(beautifyParams[1] * 100.0f));
      items = store.getBeautyMap().get("1");
      items.get(2).setSeek(MathKt.roundToInt(beautifyParams[2] * 100.0f));
    }

    this.display.setBeautyParam(4, beautifyParams[3]);
    this.display.setBeautyParam(3, beautifyParams[4]);
    this.display.setBeautyParam(5, beautifyParams[5]);
    this.display.setBeautyParam(9, beautifyParams[6]);
    this.display.setBeautyParam(26, beautifyParams[7]);
    if (!store.getBeautyMap().isEmpty()) {
      ArrayList<BeautyBean> items = store.getBeautyMap().get("2");
      items.get(0).setSeek(MathKt.roundToInt(beautifyParams[3] * 100.0f));
      items = store.getBeautyMap().get("2");
      items.get(1).setSeek(MathKt.roundToInt(beautifyParams[4] * 100.0f));
      items = store.getBeautyMap().get("2");
      items.get(2).setSeek(MathKt.roundToInt(beautifyParams[5] * 100.0f));
      items = store.getBeautyMap().get("2");
      items.get(3).setSeek(MathKt.roundToInt(beautifyParams[6] * 100.0f));
      items = store.getBeautyMap().get("2");
      items.get(4).setSeek(MathKt.roundToInt(beautifyParams[7] * 100.0f));
    }
    this.display.setBeautyParam(6, beautifyParams[8]);
    this.display.setBeautyParam(7, beautifyParams[9]);
    this.display.setBeautyParam(28, beautifyParams[10]);
    if (!store.getBeautyMap().isEmpty()) {
      // Keys "1" to "3" are read without a null check; they are present once onViewCreated has
      // built the map.
      ArrayList<BeautyBean> items = store.getBeautyMap().get("3");
      items.get(0).setSeek(MathKt.roundToInt(beautifyParams[8] * 100.0f));
      items = store.getBeautyMap().get("3");
      items.get(1).setSeek(MathKt.roundToInt(beautifyParams[9] * 100.0f));
      items = store.getBeautyMap().get("3");
      items.get(2).setSeek(MathKt.roundToInt(beautifyParams[10] * 100.0f));
    }

    display.enableBeautify(true);
    try {
      IndicatorSeekBar chekBar = null;
      BeautyListDialogBinding binding = this.binding;
      if (null != binding) {
        chekBar = binding.filterSeekBar;
      }
      if (null != chekBar) {
        chekBar.setVisibility(View.GONE);
      }
      // Clears every tab's selection, as in resetBeautyParams, so no item stays marked at a value
      // that was just replaced.
      EventBus.getDefault().post(new MessageEvent(EventConstants.BEAUTY_SELECT, EventConstants.BEAUTY_SELECT));
    } catch (Exception ex) {
    }
  }

  /**
   * Sends the stored values back to the display and the item seeks, for example after beauty is
   * switched on again. If the list is empty, the defaults are stored first.
   */
  public final void restoreValues() {
    float[] beautifyParams;
    if (beautyValues.size() <= 0) {
      beautyValues = new ArrayList<>();
      beautifyParams = new float[]{0.40f, 0.31f, 0.65f, 0.11f, 0.20f, 0.10f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
      Logger.requireMessage("listBeauty : mBeautifyParams " + beautifyParams.length);

      for (int i = 0; i < beautifyParams.length; i++) {
        Logger.requireMessage("listBeauty : " + beautifyParams[i]);
        beautyValues.add(beautifyParams[i]);
      }

      PrefsStore.saveBeautyParam(beautyValues);
    }

    Logger.requireMessage("listBeauty : size " + beautyValues.size());
    // The Number cast unboxes the Float read from the list.
    this.display.setBeautyParam(2, ((Number) this.beautyValues.get(0)).floatValue());
    this.display.setBeautyParam(0, ((Number) this.beautyValues.get(1)).floatValue());
    this.display.setBeautyParam(1, ((Number) this.beautyValues.get(2)).floatValue());

    BeautyStore store = BeautyStore.INSTANCE;
    if (!store.getBeautyMap().isEmpty()) {
      ArrayList<BeautyBean> items = store.getBeautyMap().get("1");
      items.get(0).setSeek(MathKt.roundToInt(beautyValues.get(0) * 100.0f));
      items = store.getBeautyMap().get("1");
      items.get(1).setSeek(MathKt.roundToInt(beautyValues.get(1) * 100.0f));
      items = store.getBeautyMap().get("1");
      items.get(2).setSeek(MathKt.roundToInt(beautyValues.get(2) * 100.0f));
    }

    this.display.setBeautyParam(4, ((Number) this.beautyValues.get(3)).floatValue());
    this.display.setBeautyParam(3, ((Number) this.beautyValues.get(4)).floatValue());
    this.display.setBeautyParam(5, ((Number) this.beautyValues.get(5)).floatValue());
    this.display.setBeautyParam(9, ((Number) this.beautyValues.get(6)).floatValue());
    this.display.setBeautyParam(26, ((Number) this.beautyValues.get(7)).floatValue());
    if (!store.getBeautyMap().isEmpty()) {
      ArrayList<BeautyBean> items = store.getBeautyMap().get("2");
      items.get(0).setSeek(MathKt.roundToInt(beautyValues.get(3) * 100.0f));
      items = store.getBeautyMap().get("2");
      items.get(1).setSeek(MathKt.roundToInt(beautyValues.get(4) * 100.0f));
      items = store.getBeautyMap().get("2");
      items.get(2).setSeek(MathKt.roundToInt(beautyValues.get(5) * 100.0f));
      items = store.getBeautyMap().get("2");
      items.get(3).setSeek(MathKt.roundToInt(beautyValues.get(6) * 100.0f));
      items = store.getBeautyMap().get("2");
      items.get(4).setSeek(MathKt.roundToInt(beautyValues.get(7) * 100.0f));
    }
    this.display.setBeautyParam(6, ((Number) this.beautyValues.get(8)).floatValue());
    this.display.setBeautyParam(7, ((Number) this.beautyValues.get(9)).floatValue());
    this.display.setBeautyParam(28, ((Number) this.beautyValues.get(10)).floatValue());
    if (!store.getBeautyMap().isEmpty()) {
      ArrayList<BeautyBean> items = store.getBeautyMap().get("3");
      items.get(0).setSeek(MathKt.roundToInt(beautyValues.get(8) * 100.0f));
      items = store.getBeautyMap().get("3");
      items.get(1).setSeek(MathKt.roundToInt(beautyValues.get(9) * 100.0f));
      items = store.getBeautyMap().get("3");
      items.get(2).setSeek(MathKt.roundToInt(beautyValues.get(10) * 100.0f));
    }
    // Enabled in every case, even when every stored value is 0.
    display.enableBeautify(true);

    try {
      IndicatorSeekBar chekBar = null;
      BeautyListDialogBinding binding = this.binding;
      if (null != binding) {
        chekBar = binding.filterSeekBar;
      }
      if (null != chekBar) {
        chekBar.setVisibility(View.GONE);
      }
      EventBus.getDefault().post(new MessageEvent(EventConstants.BEAUTY_SELECT, EventConstants.BEAUTY_SELECT));
    } catch (Exception ex) {
    }
  }

  public final CameraDisplayDoubleInputMultithread getDisplay() {
    return this.display;
  }

  public final boolean isBeautyOn() {
    return this.beautyOn;
  }

  public final ArrayList<Float> getBeautyValues() {
    return this.beautyValues;
  }

  public final String getCurrentKey() {
    return this.currentKey;
  }

  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  public final void setCurrentKey(String key) {
    this.currentKey = key;
  }

  public final void setSelectedBean(BeautyBean bean) {
    this.selectedBean = bean;
  }

  public final void setSelectedIndex(int index) {
    this.selectedIndex = index;
  }

  /**
   * One tab page: a horizontal list of the items stored under its key. Clicks are passed to the
   * store's listener, and BEAUTY_SELECT events on EventBus tell the page to redraw or to clear its
   * selection.
   */
  public static final class BeautyTabFragment extends MvpFragment<GiftListBinding> {
    public static final BeautyTabFragment.Companion factory = new BeautyTabFragment.Companion();
    private static final String KEY_ARG = "EXTRA_KEY";
    private BeautyAdapter adapter;
    private int selectedPos;
    /**
     * Filled from the arguments in initData; it selects this page's list in the shared map.
     */
    private String key = "";

    public static final String getKeyArg() {
      return KEY_ARG;
    }

    @Override
    public void initData() {
      // Guarded so that running initData more than once does not register twice.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }

      Bundle arguments = this.getArguments();
      String str = null;
      if (null != arguments) {
        str = arguments.getString(KEY_ARG);
      }
      // When the argument is missing, String.valueOf turns null into the text "null", which has no
      // entry in the map.
      this.key = String.valueOf(str);
      // The adapter is given the map's own list object, so setSelect and setSeek changes show
      // after notifyDataSetChanged.
      this.adapter = new BeautyAdapter(this.getContext(), R.layout.item_dialog_beauty,
          (List) BeautyStore.INSTANCE.getBeautyMap().get(this.key));
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
      this.binding.recyclerView.setLayoutManager(layoutManager);
      this.binding.recyclerView.setAdapter(this.adapter);
      BeautyAdapter adapter = this.adapter;
      if (null != adapter) {
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
          // Posted from the main thread to a MAIN-mode subscriber, so every tab, this one
          // included, clears its selection before the item below is marked. As a result at most
          // one item across all tabs stays selected.
          EventBus.getDefault().post(new MessageEvent(EventConstants.BEAUTY_SELECT, EventConstants.BEAUTY_SELECT));

          BeautyBean item = null;
          BeautyStore store = BeautyStore.INSTANCE;
          ArrayList<BeautyBean> listBeautyBean = store.getBeautyMap().get(this.key);
          if (listBeautyBean != null) {
            item = listBeautyBean.get(position);
          }
          if (null != item) {
            item.setSelect(true);
          }

          this.selectedPos = position;
          // Null when no sheet has a live view, in which case the item is still marked but nothing
          // else reacts.
          BeautyStore.BeautySelectListener listener = store.getListener();
          if (null != listener) {
            String currentKey = this.key;
            ArrayList<BeautyBean> items = store.getBeautyMap().get(this.key);
            listener.onBeautySelected(currentKey, position, items.get(position));
          }

          RecyclerView.Adapter mAdapter = this.adapter;
          if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
          }

        });
      }

    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    public final void onEvent(MessageEvent events) {
      // For BEAUTY_SELECT events, REFRESH only redraws; any other action clears this tab's selection.
      if (events.getType() == EventConstants.BEAUTY_SELECT) {
        if (events.getAction() == EventConstants.REFRESH) {
          RecyclerView.Adapter mAdapter = this.adapter;
          if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
          }
        }
        else {
          this.clearSelection();
          Logger.requireMessage("BEAUTY_SELECT");
        }

      }
    }

    @Override
    public <B> void onSuccess(String tag, B data) {
    }

    @Override
    public void startLoad() {
    }

    @Override
    public GiftListBinding getViewBinding() {
      return GiftListBinding.inflate(this.getLayoutInflater());
    }

    /**
     * Unmarks every item of this page's list. If the key has no list, the loop throws, and the
     * catch ends the call without a redraw.
     */
    public final void clearSelection() {
      try {
        String str = "selectClick";
        Logger.requireMessage(str);
        ArrayList<BeautyBean> items = BeautyStore.INSTANCE.getBeautyMap().get(this.key);
        for (BeautyBean beautybean : items) {
          beautybean.setSelect(false);
        }

        RecyclerView.Adapter mAdapter = this.adapter;
        if (null != mAdapter) {
          mAdapter.notifyDataSetChanged();
        }
      } catch (Exception ex) {
      }
    }

    public static final class Companion {
      private Companion() {
      }

      public final String getKeyArgName() {
        return BeautyTabFragment.getKeyArg();
      }

      /**
       * The key is kept in the arguments bundle, so a page re-created by the fragment manager
       * finds its key again in initData.
       */
      public final BeautyTabFragment newInstance(String key) {
        BeautyTabFragment fragment = new BeautyTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(this.getKeyArgName(), key);
        fragment.setArguments(bundle);
        return fragment;
      }
    }
  }
}
