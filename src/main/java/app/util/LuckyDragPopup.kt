/*
 * Builds a draggable 72dp banner icon for a page. It decides whether to show the icon from
 * per-page records kept as text in AppPreferences.dataBannerIcon. That text is the list's toString
 * form, read back by parseList with a regex. createPopup updates or adds this page's record and
 * refills its count when it was saved on an earlier day. It then removes existing
 * DraggableItemView children, adds and loads the icon only while the count is positive, decrements
 * it and writes the list back.
 */
package app.util

import android.content.Context
import android.view.ViewGroup
import app.live.announce.DraggableItemView
import app.log.Logger
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telteto.vgame.bean.DataBannerIconBean
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.data.AppPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Has only companion members, so all use goes through the companion.
 */
abstract class LuckyDragPopup {

    companion object {
        const val TAG = "LuckyDragView"

        fun createPopup(
            context: Context,
            view: ViewGroup,
            data: HomeListBean.DataBannerIcon,
            page: String
        ): DraggableItemView {
            /////////////  Data
            var jsonList: Any?
            var listDataImg = mutableListOf<DataBannerIconBean.DataBeanIcon>()
            // An empty stored string skips parsing. The empty list is then seeded with a record
            // for this page.
            if (AppPreferences.getDataBannerIcon() != "") {
                try {
                    jsonList = AppPreferences.getDataBannerIcon()
                    Logger.d("StartPopupLucky getDataBannerIcon  : $jsonList")

                    val jsonImgTemp: String = Gson().toJson(jsonList)
                    // Records are rebuilt from the toString form written at the end of this
                    // method. Text with no matching record yields an empty list, not an exception.
                    listDataImg = parseList(jsonList!!)
                    Logger.d("StartPopupLucky getDataBannerIcon toJson : $jsonImgTemp")
                    Logger.d("StartPopupLucky getDataBannerIcon listData : $listDataImg")
                } catch (e: Exception) {
                    Logger.d("StartPopupLucky getDataBannerIcon Exception : $e")
                }
            }

            /////////////  TimeStamp
            val sdf = SimpleDateFormat("ddMMyyyy kk:mm:ss z")
            // Epoch milliseconds, stored as decimal text in timeDay and later compared by calendar
            // day.
            val currentTimeStamp = Calendar.getInstance().time.time
            // The zone only affects formatted log output. The Calendar comparisons use the device
            // default zone.
            sdf.timeZone = TimeZone.getTimeZone("GMT+07:00")
            Logger.d("StartPopupLucky current Time : ${sdf.format(currentTimeStamp)}")

            /////////////  Popup
            val popup = DraggableItemView(context)
            popup.layoutParams = ViewGroup.LayoutParams(
                AppUtils.dpToPx(72, context),
                AppUtils.dpToPx(72, context)
            )

            var isMatch = false
            /////////////  Create List
            if (listDataImg.size == 0) {
                // A first record is seeded with time_days as both its count and its refill value.
                // A time_days of "3" allows three showings.
                listDataImg.add(
                    DataBannerIconBean.DataBeanIcon(
                        page,
                        data.id,
                        data.time_days.toInt(),
                        currentTimeStamp.toString(),
                        data.time_days.toInt()
                    )
                )
                isMatch = true
            } else {
                // A record for this page holding a different id is overwritten in place with the
                // new id, a fresh count and refill value, and the current time. A record already
                // holding this id is left as it is.
                for (i in 0 until listDataImg.size) {
                    if (listDataImg[i].pageId == page) {
                        isMatch = true
                        if (listDataImg[i].id != data.id) {
                            listDataImg[i].id = data.id
                            listDataImg[i].showAvailable = data.time_days.toInt()
                            listDataImg[i].oldShowAvailable = data.time_days.toInt()
                            listDataImg[i].timeDay = currentTimeStamp.toString()
                            break
                        }
                    }
                }
            }

            // Only a page with no record at all gets a new entry appended.
            if (!isMatch) {
                listDataImg.add(
                    DataBannerIconBean.DataBeanIcon(
                        page,
                        data.id,
                        data.time_days.toInt(),
                        currentTimeStamp.toString(),
                        data.time_days.toInt()
                    )
                )
            }

            // Positioning waits for post because the popup's width and height are zero until it
            // has been laid out.
            popup.post { positionPopup(view, popup, page) }

            val rootChild = view.childCount
            Logger.d("startPopupLuckyDragView getChildCount : $rootChild")

            val calSaveDay = Calendar.getInstance()
            val calCurrent = Calendar.getInstance()

            calCurrent.timeInMillis = currentTimeStamp

            var count = 0
            var index = 0

            // Finds the record for this page and id. If its count is 0 and it was saved on an
            // earlier calendar day, the count is refilled from oldShowAvailable. For example, 0
            // left, saved yesterday, with oldShowAvailable 3, gives count 3 today.
            for (i in 0 until listDataImg.size) {
                if (listDataImg[i].pageId == page && listDataImg[i].id == data.id) {
                    calSaveDay.timeInMillis = listDataImg[i].timeDay.toLong()
                    Logger.d("startPopupLuckyDragView saveTime : ${sdf.format(listDataImg[i].timeDay.toLong())}")
                    Logger.d(
                        "startPopupLuckyDragView checkBefore(calSaveDay,calCurrent) ${
                            isBefore(
                                calSaveDay,
                                calCurrent
                            )
                        }"
                    )
                    if (listDataImg[i].showAvailable == 0 && isBefore(
                            calSaveDay,
                            calCurrent
                        )
                    ) {
                        Logger.d("startPopupLuckyDragView reset showAvailable to ${listDataImg[i].oldShowAvailable}")
                        listDataImg[i].showAvailable = listDataImg[i].oldShowAvailable
                    }
                    count = listDataImg[i].showAvailable
                    index = i
                    break
                }
            }

            // Removes DraggableItemView children already in the container before the new one may
            // be added.
            if(rootChild >= 0){
                for(i in 0 .. rootChild){
                Logger.d("startPopupLuckyDragView : $i ${view.getChildAt(i)}")
                if(view.getChildAt(i) is DraggableItemView){
                    Logger.d("startPopupLuckyDragView get Drag")
                    view.removeView(view.getChildAt(i))
                    }
                }
            }

            // A count of 0 keeps the icon hidden. Showing it consumes one, so count 3 shows now
            // and stores 2.
            if (count >0){
                view.addView(popup)
                Glide.with(popup).load(data.img).into(popup)
                listDataImg[index].showAvailable--
            }

            // Stored with toString so the regex in parseList can read it back on the next call.
            AppPreferences.setDataBannerIcon(listDataImg.toString())
            Logger.d("startPopupLuckyDragView check after save ${AppPreferences.getDataBannerIcon()}")

            // The view is returned even when it was not added to the container.
            return popup
        }

        private fun positionPopup(rootView: ViewGroup, popupView: DraggableItemView, pageId: String) {
            val rootWidth = rootView.width
            val rootHeight = rootView.height
            val popupWidth = popupView.width
            val popupHeight = popupView.height

            // Page "4" sits toward the lower right: root 1080 wide and popup 216 wide give x = 864
            // / 1.5 = 576. Other pages sit at the left edge, 40% of the free height down.
            if(pageId == "4") {
                popupView.x = (rootWidth - popupWidth) / 1.5f
                popupView.y = (rootHeight - popupHeight) / 1.7f
            } else {
                popupView.x = 0f
                popupView.y = (rootHeight - popupHeight) / 2.5f
            }
        }

        /**
         * Each match of the five key=number groups becomes one record. Fields must appear in
         * exactly this order with ", " between them. A record with a non-numeric value does not
         * match and is skipped without error.
         */
        fun parseList(data: String): MutableList<DataBannerIconBean.DataBeanIcon> {
            val regex =
                Regex("pageId=(\\d+), id=(\\d+), showAvailable=(\\d+), timeDay=(\\d+), oldShowAvailable=(\\d+)")

            val list: MutableList<DataBannerIconBean.DataBeanIcon> =
                regex.findAll(data).map { parseIcon(it) }.toMutableList()
            Logger.d("StartPopupLucky getDataBannerIcon setListData : $list")
            return list
        }

        fun parseIcon(match: MatchResult): DataBannerIconBean.DataBeanIcon {
            // The group order fixes the field order, so the constructor receives pageId, id,
            // count, timestamp and refill value in that sequence.
            val (pageId, id, showAvailable, timeDay, oldShowAvaliable) = match.destructured
            return DataBannerIconBean.DataBeanIcon(
                pageId,
                id,
                showAvailable.toInt(),
                timeDay,
                oldShowAvaliable.toInt()
            )
        }

        /**
         * Compares year, then month, then day of month. It returns true only when the saved date
         * is a strictly earlier calendar day, so the same day gives false whatever the hours.
         * Saved 31 Dec against current 1 Jan of the next year returns true at the year test.
         */
        fun isBefore(calSaveDay: Calendar, calCurrent: Calendar): Boolean {
            val savedYear = calSaveDay.get(Calendar.YEAR)
            val savedMonth = calSaveDay.get(Calendar.MONTH)
            val savedDay = calSaveDay.get(Calendar.DATE)

            val currentYear = calCurrent.get(Calendar.YEAR)
            val currentMonth = calCurrent.get(Calendar.MONTH)
            val currentDay = calCurrent.get(Calendar.DATE)

            if (savedYear < currentYear)
                return true
            else if (savedYear > currentYear)
                return false
            else if (savedMonth > currentMonth)
                return false
            else if (savedMonth < currentMonth)
                return true
            else if (savedDay < currentDay)
                return true
            else if (savedDay > currentDay)
                return false
            else
                return false
        }
    }
}
