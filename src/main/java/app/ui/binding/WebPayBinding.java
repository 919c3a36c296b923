/*
 * View binding for the web_pay layout, holding its LinearLayout root plus two buttons, a progress
 * bar, a status text and a WebView. inflate creates the layout and hands it to bind, which looks
 * up each child by ID and fails at once if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class WebPayBinding implements ViewBinding {
   private final LinearLayout root;

   public final Button firstButton;

   public final Button secondButton;

   public final ProgressBar progressBar;

   public final TextView statusText;

   public final WebView webView;

   private WebPayBinding(LinearLayout root, Button firstButton, Button secondButton, ProgressBar progressBar,
      TextView statusText, WebView webView) {
      this.root = root;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.progressBar = progressBar;
      this.statusText = statusText;
      this.webView = webView;
   }

   public static WebPayBinding bind(View rootView) {
      // id is reassigned before each lookup, so when a lookup returns null the failure message
      // names the first missing view; later views are not searched.
      int id = R.id.firstButton;
      Button firstButton = (Button)ViewBindings.findChildViewById(rootView, id);
      if(firstButton != null) {
         id = R.id.secondButton;
         Button secondButton = (Button)ViewBindings.findChildViewById(rootView, id);
         if(secondButton != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
            if(progressBar != null) {
               id = R.id.statusText;
               TextView statusText = (TextView)ViewBindings.findChildViewById(rootView, id);
               if(statusText != null) {
                  id = R.id.webView;
                  WebView webView = (WebView)ViewBindings.findChildViewById(rootView, id);
                  if(webView != null) {
                     // The root is cast to LinearLayout, so bind throws ClassCastException for a
                     // root view of another type.
                     return new WebPayBinding((LinearLayout)rootView, firstButton, secondButton, progressBar,
                        statusText, webView);
                  }
               }
            }
         }
      }

      // Only reached when a view is missing; the resource name of that ID goes into the
      // NullPointerException message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static WebPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false still takes layout params from parent; the view is
      // added by hand only when requested, and parent must then be non-null.
      View view = inflater.inflate(R.layout.web_pay, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
