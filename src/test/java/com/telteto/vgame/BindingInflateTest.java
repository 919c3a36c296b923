/*
 * Robolectric tests on SDK 35 inflate generated view-binding classes from the application context
 * and check that their view fields are set. They cover inflating with and without a parent,
 * attaching to a parent, a layout that includes the same child layout twice, and bind on a bare
 * FrameLayout.
 */
package com.telteto.vgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.AccountManagementBinding;
import app.binding.DialogWebSelectBinding;
import app.binding.FragmentMatchingBinding;
import app.binding.ItemCallEndRecommendBinding;
import app.binding.LiveFontSizeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each family of bindings inflates its own layout and finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BindingInflateTest {
  private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

  @Test public void activityBindingHasItsTitleBar() {
    AccountManagementBinding b = AccountManagementBinding.inflate(inflater);
    // Reading the text back through getTvTitleView checks that the bound title bar works as a
    // view, not only that the field is non-null.
    b.titleBar.settitle("Account");
    assertEquals("Account", b.titleBar.getTvTitleView().getText().toString());
    assertNotNull(b.recyclerView);
  }

  @Test public void itemBindingAttachesToItsParent() {
    FrameLayout parent = new FrameLayout(inflater.getContext());
    // With attachToParent true, the inflated root is added to the parent, so child 0 must be the
    // very object getRoot returns.
    ItemCallEndRecommendBinding b = ItemCallEndRecommendBinding.inflate(inflater, parent, true);
    assertTrue(parent.getChildAt(0) == b.getRoot());
    assertNotNull(b.playerAvatar);
  }

  @Test public void dialogAndFragmentBindingsFindTheirViews() {
    DialogWebSelectBinding d = DialogWebSelectBinding.inflate(inflater, null, false);
    assertNotNull(d.btnOk);
    FragmentMatchingBinding f = FragmentMatchingBinding.inflate(inflater, null, false);
    assertNotNull(f.detailsName);
    assertNotNull(f.videoPlayerView);
  }

  @Test public void includedLayoutsGetTheirOwnBinding() {
    LiveFontSizeBinding b = LiveFontSizeBinding.inflate(inflater);
    assertNotNull(b.itemLevelRank2.tvUserLevel);
    // Two includes of one layout must give two separate nested bindings with distinct roots.
    assertTrue(b.itemLevelRank.getRoot() != b.itemLevelRank2.getRoot());
  }

  @Test(expected = NullPointerException.class) public void bindRefusesALayoutWithoutTheViews() {
    // An empty FrameLayout has none of the bound views, and bind is expected to throw
    // NullPointerException.
    AccountManagementBinding.bind(new FrameLayout(inflater.getContext()));
  }
}
