/*
 * Updates the purchase indicators and the choice button whenever the pager settles on a page. For
 * type "3" chapters the current choice's buy fields decide which of the buy, coin, price and ad
 * views show and the button takes the choice's text and clicked background; for other types all
 * indicators are hidden. Errors are caught and printed.
 */
package app.dalnoren.callback

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.activity.LpPlayerActivity
import com.zensatec.dalnoren.model.LpChapterSubInfo
import java.text.DecimalFormat

class ChoicePageListener(
    private val chapterInfo: LpChapterSubInfo,
    private val activity: LpPlayerActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {

        if (chapterInfo.data[0].sub_ct_type == "3") {
            try {
                // Buy fields come from the pager's currentItem, while the text and background
                // below use the position argument.
                var isBuyState =
                    chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem].sub_ct_choise_is_buy
                var alreadyBuyState =
                    chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem].sub_ct_choise_already_buy

                // is_buy "0": no indicator; "2": ad icon; otherwise already_buy "0" shows coin and
                // price, and any other value shows the bought icon.
                if (isBuyState == "0") {
                    activity.binding.imgBuy.visibility = View.GONE
                    activity.binding.imgCoin.visibility = View.GONE
                    activity.binding.priceView.visibility = View.GONE
                    activity.binding.imgAds.visibility = View.GONE
                } else if (isBuyState == "2") {
                    activity.binding.imgBuy.visibility = View.GONE
                    activity.binding.imgCoin.visibility = View.GONE
                    activity.binding.priceView.visibility = View.GONE
                    activity.binding.imgAds.visibility = View.VISIBLE
                } else if (alreadyBuyState == "0") {
                    //can buy
                    activity.binding.imgBuy.visibility = View.GONE
                    activity.binding.imgCoin.visibility = View.VISIBLE
                    activity.binding.priceView.visibility = View.VISIBLE
                    activity.binding.imgAds.visibility = View.GONE
                    // Groups thousands and keeps up to two decimals, e.g. "12500" gives "12,500"
                    // and "3.456" gives "3.46". A non-numeric price throws here and the catch
                    // skips the text and background updates below.
                    activity.binding.tvPrice.text =
                        DecimalFormat("#,###,###,###,###.##").format(
                            chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem].sub_ct_choise_is_buy_price.toDouble()
                        )
                } else {
                    //already bought
                    activity.binding.imgBuy.visibility = View.VISIBLE
                    activity.binding.imgAds.visibility = View.GONE
                    activity.binding.imgCoin.visibility = View.GONE
                    activity.binding.priceView.visibility = View.GONE
                }
                activity.binding.tvSelected.text =
                    chapterInfo.data[0].sub_ct_choise_list[position].sub_ct_choise_text
                // Choices marked "1" get the selected background; all others get the plain one.
                if (chapterInfo.data[0].sub_ct_choise_list[position].sub_ct_choise_is_clicked == "1") {
                    activity.binding.tvSelected.setBackgroundResource(R.drawable.lp_btn_choice1_selected)
                } else {
                    activity.binding.tvSelected.setBackgroundResource(R.drawable.lp_btn_choice1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Non-choice chapters show none of the purchase indicators.
            try {
                activity.binding.imgBuy.visibility = View.GONE
                activity.binding.imgCoin.visibility = View.GONE
                activity.binding.priceView.visibility = View.GONE
                activity.binding.imgAds.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onPageSelected(position)
    }
}
