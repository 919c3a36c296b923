/*
 * Parses WebVTT text into SubData cues and finds the cue text for a playback position in
 * milliseconds. initText clears subs and calls parseVtt, which splits the text into lines, starts
 * a cue at each line containing "-->" via parseCue, and appends the word-bearing lines that follow
 * as cue text. getSubtitleAt scans the cues in order and returns the first whose start-to-end
 * range contains the position, or "" if none does. On API 26 and up the comparison uses LocalTime;
 * below that, findSubtitleLegacy converts the times to milliseconds with SimpleDateFormat in UTC.
 */
package app.util

import android.os.Build
import app.log.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalTime
import java.util.ArrayList
import java.util.TimeZone
import kotlin.text.Regex

public final class SubtitleUtils {
    val tag = "SubTitlesUtils"
    /**
     * Replaced by a fresh list at the end of parseVtt, so each initText yields only the cues from
     * its own text.
     */
    var subs : ArrayList<SubData> = arrayListOf() //  subtitle List
        private set
    /**
     * Used as the script when a cue line has no third token.
     */
    var textSize  = "75"

    // Cue timestamps may omit the hour part, so "mm:ss.ttt" is given a "00:" hour.
    private fun withHours(time: String): String =
        if (time.count { it == ':' } == 1) "00:$time" else time
    fun initText(text : String){
        subs.clear()
        Logger.log("initText : clear ${subs.size}")
        Logger.log("initText : $text")
        // An empty text leaves subs empty, so getSubtitleAt returns "".
        if(text != ""){
            parseVtt(text)
        }
    }

    // API < 26 ไม่มี LocalTime ใช้ findSubtitleLegacy แทน
    fun getSubtitleAt(currentPosition: Long): String {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(subs.size > 0){
                // For example, 3723450 ms gives si=3723, h=1, m=2, s=3, and 450000000 nanos, which
                // is 01:02:03.450. A position of 24 hours or more gives h >= 24, and LocalTime.of
                // throws.
                val si = currentPosition / 1000
                val h = si / 3600
                val m = (si % 3600)/60
                val s = (si) % 60
                val millis = currentPosition
                val duration = Duration.ofMillis(millis)
                val keyTime = LocalTime.of(
                    h.toInt(),
                    m.toInt(),
                    s.toInt(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) duration.toNanosPart() else duration.nano)
                for (sub in 0 until subs.size) {
                    val startTime = subs[sub].startTime
                    // LocalTime.parse expects two-digit fields, so "00:05.000" is parsed as
                    // 00:00:05.000 after withHours adds the hour; single-digit fields throw
                    // DateTimeParseException.
                    val startKeyTime =  LocalTime.parse(withHours(startTime))

                    val endTime = subs[sub].endTime
                    val endKeyTime = LocalTime.parse(withHours(endTime))

                    // rangeTo is inclusive at both ends, so where one cue ends as the next begins,
                    // the earlier cue in the list wins.
                    if(startKeyTime.rangeTo(endKeyTime).contains(keyTime)){
                        return subs[sub].textSub
                    }
                }
            }
        } else {
            return findSubtitleLegacy(currentPosition)
        }
        return ""
    }

    private fun findSubtitleLegacy(time: Long): String {
        // Prefixing the epoch date and using UTC turns "00:00:05.000" into 5000 ms, which compares
        // directly with the position.
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        for (sub in subs) {
                val startTime: Long? = simpleDateFormat.parse("1970-01-01 "+withHours(sub.startTime))?.time
                val endTime: Long? = simpleDateFormat.parse("1970-01-01 "+withHours(sub.endTime))?.time
                if (startTime != null && endTime != null) {
                    // Both ends are inclusive here too, matching the LocalTime path.
                    if (time in startTime..endTime) {
                            return sub.textSub
                    }
                }
        }
        return ""
    }

    // แยกบรรทัด cue "start --> end [script]" ใส่ลงใน sub ถ้าไม่ได้ 2-3 ส่วน คืน null
    /*exemple
    18:9:10.800 --> 18:9:14.5
    */
    fun parseCue(line : String, sub : SubData): SubData? {
        // " --> " becomes one space, so the line splits into start, end and an optional third
        // token. Any further settings stay in the third token.
        val cleanLine = line.trim().replace(" --> "," ")
        // For example, "00:01.000 --> 00:04.000 line:90%" becomes three tokens, and script is
        // "line:90%".
        val cueParts  = cleanLine.split(" ", limit = 3)
        // A line with no space splits into one token and returns null.
        if(cueParts.size in 2..3) {
            if(cueParts.size == 2){

                sub.startTime = cueParts[0]
                sub.endTime = cueParts[1]
                sub.script = textSize

            } else {
                sub.startTime = cueParts[0]
                sub.endTime = cueParts[1]
                sub.script = cueParts[2]
            }
            return sub
        } else{
            return null
        }
    }

    private fun parseVtt(rawInput: String){
        val dataNameArray = arrayListOf<String>()
        // Text is split on "\n" only, so CRLF input leaves a trailing "\r" on each line kept as
        // text.
        dataNameArray.addAll(rawInput.replace("WEBVTT","").split("\n"))
        val cc = dataNameArray.size
        Logger.log("subUtils raw size=${cc}")
        // At least one word character is required, so blank and punctuation-only lines are
        // skipped.
        var wordRegex = Regex("\\w+")
        var subArray = arrayListOf<SubData>()
        var sub : SubData? = null
        for( ii in 0 until cc) {

            if (dataNameArray[ii].contains("-->"))
            {
                // A cue is stored only when the next timing line arrives. When parseCue returned
                // null, that null is skipped, and text lines are ignored until a valid cue starts.
                if(sub != null) {
                    subArray.add(sub!!)
                }
                sub = SubData()
                sub = parseCue(dataNameArray[ii], sub!!)
            }
            else {
                if(sub != null) {
                    // A line just before a timing line is that cue's identifier, not text.
                    if (wordRegex.containsMatchIn(dataNameArray[ii].trim())
                        && !(ii + 1 < cc && dataNameArray[ii + 1].contains("-->")))
                    {
                        // The first text line replaces the empty text, and later lines are
                        // appended with a newline.
                        if(sub!!.textSub.trim() == "")
                            sub!!.textSub = dataNameArray[ii]
                        else
                            sub!!.textSub += "\n"+dataNameArray[ii]
                    }
                }
            }
        }
        // The last cue has no following timing line, so it is stored here.
        if(sub != null) {
            subArray.add(sub!!)
        }
        subs = arrayListOf<SubData>()
        subs.addAll(subArray)
    }

    /**
     * Times stay as strings and are parsed again on every lookup.
     */
    data class SubData(
        var  startTime : String = "",
        var  endTime : String = "",
        var  script : String = "",
        var  textSub : String = "")
}
