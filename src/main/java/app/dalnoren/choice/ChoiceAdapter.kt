/*
 * Renders the choices of one chapter step as RecyclerView rows, reading every row from the
 * LpSubData at index 0 of the list it is given. The step's sub_ct_type chooses both the row count
 * and the row layout: text buttons, image cards, or a single row holding a nested
 * SubChoiceListAdapter. onCreateViewHolder inflates and checks the layout for the view type.
 * onBindViewHolder fills it from the matching choice and wires its click. A click goes through
 * onFirstChoiceClick or onSecondChoiceClick, which share the clicked flag so repeat taps are
 * ignored while it is set.
 */
package app.dalnoren.choice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chapter.ChoiceHandler
import app.layouts.CardItemBinding
import app.layouts.ChoiceListBinding
import app.layouts.ChoiceSecondBinding
import app.util2.startSpin
import app.util2.stopSpin
import com.bumptech.glide.Glide
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpChapterSubInfo.LpSubData
import androidx.viewbinding.ViewBindings
import java.text.DecimalFormat

/**
 * The list must hold an LpSubData at index 0, because every member reads list.get(0) and casts it;
 * an empty list throws IndexOutOfBoundsException and any other element type throws
 * ClassCastException.
 */
class ChoiceAdapter(
    context: FragmentActivity,
    list: ArrayList<*>,
    onClickListener: ChoiceHandler
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     /**
      * These are the values getItemViewType returns and onCreateViewHolder matches;
      * getItemViewType can also return 0, which is none of these and so falls to the nested-list
      * layout there.
      */
     val viewTypeFirst = 1
     val viewTypeSecond = 2
     val viewTypeThird = 3

    val list: ArrayList<*>
    val context: Context
    /**
     * The first choice tap sets this and nothing in this file clears it, so later taps on any row
     * are dropped until other code resets it.
     */
    var clicked: Boolean = false;

    val clickListener: ChoiceHandler?

    var priceText = ""
    init {
        this.context = context
        this.list = list
        this.clickListener = onClickListener
    }
    /**
     * For sub_ct_type "4" the whole choice list is shown inside one nested row, so the count is 1.
     * Any other type gets one row per choice, and an empty choice list gives zero rows.
     */
    override fun getItemCount(): Int {
        var count : Int = 0;
        val model = list.get(0) as LpSubData
        if (model.sub_ct_type.equals("4")) {
            count = 1
        } else {
            count =  (list.get(0) as LpSubData).sub_ct_choise_list.size
        }

        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type because it depends only on the step. sub_ct_type must
        // parse as an integer or toInt throws NumberFormatException; 3, 4 and any other number map
        // to viewTypeThird, so "4" gives 3.
        if ((list.get(0) as LpSubData).sub_ct_type.toInt() == 0) {
            return 0
        } else if ((list.get(0) as LpSubData).sub_ct_type.toInt() == 1) {
            return viewTypeFirst
        } else if ((list.get(0) as LpSubData).sub_ct_type.toInt() == 2) {
            return viewTypeSecond
        } else {
            return viewTypeThird
        }
    }

    /**
     * Handles a tap on a lp_item_choice_first row. It reports the position to the handler, then
     * starts FirstClickDelayThread with this adapter unless the choice is an ad choice
     * (sub_ct_choise_is_buy "2").
     */
    fun onFirstChoiceClick(position: Int, it:View) {
        //중복 클릭 방지
        if (!clicked) {

            clicked = true

            //핸들러 호출
            clickListener?.handleChoice(position)

            //광고
            val chk = (list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_buy
//            "1" 구매대상
//            "2" 광고대상
            if (chk != "2") {
                // Ad choices start no thread, so clicked is still true when this method returns.
                val timerThread = FirstClickDelayThread(this)
                timerThread.start()
            }
        }
    }
    fun onAcceptClick(it:View) {
        Toast.makeText(context, "tvaccept", Toast.LENGTH_SHORT).show()
    }
    /**
     * Follows the same steps as onFirstChoiceClick for image-card rows and uses the same clicked
     * flag, so a tap on either kind of row blocks the other kind.
     */
    fun onSecondChoiceClick(position: Int, it:View) {
        //중복 클릭 방지
        if (!clicked) {
            clicked = true

            //핸들러 호출
            clickListener?.handleChoice(position)

            val chk = (list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_buy
            //광고
            if (chk != "2") {
                val timerThread = FirstClickDelayThread(this)
                timerThread.start()
            }
        }
    }



    /**
     * Each branch sets every view whose state depends on the choice, including the GONE cases,
     * because a recycled holder keeps whatever the previous choice left on it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //홀더 종류 구분
        if (holder is FirstViewHolder) {
            val b_ = holder
            // Only the text-button layout shows sub_ct_choise_text; the image cards show a picture
            // instead.
            b_.firstBinding.titleText.text = (list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_text

            //최초에는 선택되지 않은 선지 입니다
            if(((list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_clicked == "0")){
                b_.firstBinding.titleText.setBackgroundResource(R.drawable.lp_btn_choice1)

            }else{
                //선택이 되었습니다
                b_.firstBinding.titleText.setBackgroundResource(R.drawable.lp_btn_choice1_selected)

            }

            // The listener keeps the position from this bind, and that value is what reaches the
            // handler.
            b_.firstBinding.rootLayout.setOnClickListener {
                onFirstChoiceClick(position,it)
            }

            //구매 처리
            if ((list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_buy.equals("1")) {
                //구매 가능 선택지입니다
                if ((list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_already_buy.equals("0")) {
                    //구매 안된 선지 입니다
                    b_.firstBinding.centerIcon.visibility = View.GONE
                    //광고 아이콘
                    b_.firstBinding.leftIcon.visibility = View.GONE
                    //가격 아이콘
                    b_.firstBinding.rightIcon.visibility = View.VISIBLE
                    //가격 영역
                    b_.firstBinding.cardView.visibility = View.VISIBLE
                    //가격 값 지정하기
                    val priceNumber = (list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_buy_price.toDouble()
                    val formatter = DecimalFormat("#,###,###,###,###.##")
                    val label: String = formatter.format(priceNumber)
                    b_.firstBinding.subtitleText.text = label.toString()
                } else {
                    //구매된 선지 입니다
                    b_.firstBinding.centerIcon.visibility = View.VISIBLE
                    //광고 아이콘
                    b_.firstBinding.leftIcon.visibility = View.GONE
                    //가격 아이콘
                    b_.firstBinding.rightIcon.visibility = View.GONE
                    //가격 영역
                    b_.firstBinding.cardView.visibility = View.GONE
                }
            } else if ((list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_buy.equals("2")) {
                //광고 선지 입니다
                //중앙 아이콘
                b_.firstBinding.centerIcon.visibility = View.GONE
                //광고 아이콘
                b_.firstBinding.leftIcon.visibility = View.VISIBLE
                //가격 아이콘
                b_.firstBinding.rightIcon.visibility = View.GONE
                //가격 영역
                b_.firstBinding.cardView.visibility = View.GONE
            } else {
                //묵시적 실행입니다. 무료 선택지로 봅니다.

                //중앙 아이콘
                b_.firstBinding.centerIcon.visibility = View.GONE
                //광고 아이콘
                b_.firstBinding.leftIcon.visibility = View.GONE
                //가격 아이콘
                b_.firstBinding.rightIcon.visibility = View.GONE
                //가격 영역
                b_.firstBinding.cardView.visibility = View.GONE
            }
        } else if (holder is SecondViewHolder) {

            //최초에는 선택되지 않은 선지 입니다
            if(((list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_clicked == "0")){
                // The image cards use the same selection rule as the text rows, applied to the
                // lp_btn_choice2 backgrounds.
                holder.secondBinding.imgItem.setBackgroundResource(R.drawable.lp_btn_choice2)
            }else{
                holder.secondBinding.imgItem.setBackgroundResource(R.drawable.lp_btn_choice2_selected)
            }



            //구매 처리 가격 및 광고 표시 처리
            holder.secondBinding.imgAds.setVisibility(View.GONE)
            // imgAds was hidden just above, so only the ad branch shows it. The purchase branches
            // choose between the price (buyable and not yet bought) and imgBuy (already bought);
            // free choices hide both.
            if ((list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_buy.equals("1")) {
                //구매 선지 입니다

                //구매 가능 선택지입니다
                if ((list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_already_buy.equals("0")) {
                    holder.secondBinding.imgBuy.setVisibility(View.GONE)
                    holder.secondBinding.llPrice.setVisibility(View.VISIBLE)
                    //가격 값 지정하기
                    val priceNumber = (list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_buy_price.toDouble()
                    // This uses the same format as the text-button rows, so "1500" shows as
                    // "1,500".
                    val formatter = DecimalFormat("#,###,###,###,###.##")
                    val label: String = formatter.format(priceNumber)
                    holder.secondBinding.tvPrice.setText(label.toString())
                } else {
                    holder.secondBinding.imgBuy.setVisibility(View.VISIBLE)
                    holder.secondBinding.llPrice.setVisibility(View.GONE)
                }
            } else if ((list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_is_buy.equals("2")) {
                //광고 선지 입니다

                holder.secondBinding.imgAds.setVisibility(View.VISIBLE)
                holder.secondBinding.imgBuy.setVisibility(View.GONE)
                holder.secondBinding.llPrice.setVisibility(View.GONE)
            } else {
                //묵시적 표현입니다.
                holder.secondBinding.imgBuy.setVisibility(View.GONE)
                holder.secondBinding.llPrice.setVisibility(View.GONE)
            }

            //이미지 로딩하기
            startSpin(holder.secondBinding.imgItem)
            // The spinner starts on imgItem before the load. The placeholder fills imgItem until
            // Glide delivers the picture from sub_ct_choise_url_img, and ImageLoadListener
            // receives this holder.
            Glide.with(holder.secondBinding.imgItem)
                .load((list.get(0) as LpSubData).sub_ct_choise_list[position].sub_ct_choise_url_img)
                .placeholder(R.mipmap.lp_icon_loading1)
                .listener(ImageLoadListener(holder))
                .into(holder.secondBinding.imgItem)
            holder.secondBinding.root.setOnClickListener {
                onSecondChoiceClick(position,it)
            }
        } else if (holder is ThirdViewHolder) {
            // A new nested adapter is built on every bind over the same LpSubData, and
            // InnerListClickListener receives this adapter.
            holder.thirdBinding.rvItem.adapter = SubChoiceListAdapter((list.get(0) as LpSubData), InnerListClickListener(this))

            // Up to five choices sit in one horizontal line. More choices use a horizontal grid
            // with two rows; six choices, for example, give two rows of three columns.
            if ((list.get(0) as LpSubData).sub_ct_choise_list.size <= 5) {
                holder.thirdBinding.rvItem.layoutManager = LinearLayoutManager(holder.thirdBinding.rvItem.context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                holder.thirdBinding.rvItem.layoutManager = GridLayoutManager(holder.thirdBinding.rvItem.context, 2, GridLayoutManager.HORIZONTAL, false)
            }

            // The accept button only shows a fixed short toast through onAcceptClick.
            holder.thirdBinding.tvAccept.setOnClickListener {
                onAcceptClick(it)
            }

        }
    }

    /**
     * Inflates the layout for viewType and looks up each required child in a fixed order. id
     * always holds the last ID tried, so when a lookup returns null the thrown
     * NullPointerException names that missing view. viewTypeFirst uses lp_item_choice_first,
     * viewTypeSecond uses lp_item_choice_second, and every other value, 0 included, uses
     * lp_item_choice_third.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //필수 뷰가 하나라도 없으면 해당 ID 이름으로 예외를 던집니다
        if (viewType == viewTypeFirst) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.lp_item_choice_first, parent, false)
            var id = R.id.imgAds
            val imgAds = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imgAds != null) {
                id = R.id.imgBuy
                val imgBuy = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imgBuy != null) {
                    id = R.id.imgCoin
                    val imgCoin = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (imgCoin != null) {
                        id = R.id.priceView
                        val priceView = ViewBindings.findChildViewById<CardView>(view, id)
                        if (priceView != null) {
                            id = R.id.tvChoice
                            val tvChoice = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvChoice != null) {
                                id = R.id.tvPrice
                                val tvPrice = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvPrice != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return FirstViewHolder(CardItemBinding(view as ConstraintLayout, imgAds, imgBuy, imgCoin, priceView, tvChoice, tvPrice))
                                }
                            }
                        }
                    }
                }
            }
            // Control reaches this line only when a lookup failed. getResourceName turns the
            // remembered ID into its full resource name for the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == viewTypeSecond) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.lp_item_choice_second, parent, false)
            var id = R.id.imgAds
            val imgAds = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imgAds != null) {
                id = R.id.imgBuy
                val imgBuy = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imgBuy != null) {
                    id = R.id.imgCoin
                    // imgCoin, and later view3, are only checked for presence; neither is passed
                    // to ChoiceSecondBinding.
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.imgItem
                        val imgItem = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (imgItem != null) {
                            id = R.id.llPrice
                            val llPrice = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (llPrice != null) {
                                id = R.id.tvPrice
                                val tvPrice = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvPrice != null) {
                                    id = R.id.view3
                                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                        return SecondViewHolder(ChoiceSecondBinding(view as ConstraintLayout, imgAds, imgBuy, imgItem, llPrice, tvPrice))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            // The nested-list layout needs only the inner RecyclerView and the accept button.
            var view = LayoutInflater.from(parent.context).inflate(R.layout.lp_item_choice_third, parent, false)
            var id = R.id.rvItem
            val rvItem = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (rvItem != null) {
                id = R.id.tvAccept
                val tvAccept = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvAccept != null) {
                    return ThirdViewHolder(ChoiceListBinding(view as ConstraintLayout, rvItem, tvAccept))
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

}
