/*
 * Composites a logo and a clock into one transparent ARGB overlay the size of the video frame
 * (config.width by config.height). setLogo decodes, scales and places a logo, and
 * initTimeWatermark computes where and how large the time goes. start schedules a Timer that
 * redraws the time, then the logo, once a second. Text is first rendered at a fixed 32px size into
 * a small timeBitmap, then scaled onto the overlay with a Matrix. A reference count gains one for
 * the logo and one for the time watermark; release and releaseLogo give counts back and recycle
 * the overlay at zero.
 */
package com.pridelix.StreamPusher.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

import com.pridelix.StreamPusher.utils.ALog;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class WaterMarkDrawer
{
    /**
     * Frame-sized target that getOverlayBitmap hands out; stays null until setLogo or
     * initTimeWatermark creates it.
     */
    private Bitmap overlayBitmap = null;
    private Bitmap logoBitmap = null;
    /**
     * Sized from the first string drawTimeBitmap renders, then reused for every later tick.
     */
    private Bitmap timeBitmap = null;
    private Canvas overlayCanvas = null;
    private Canvas timeCanvas = null;
    //引用计数，减到0时释放资源
    private AtomicInteger refCount = new AtomicInteger();
    private Paint paint;
    /**
     * Logo position in overlay pixels and scale from source pixels to display size, all set by
     * setLogo.
     */
    private float logoX;
    private float logoY;
    private float logoScaleX;
    private float logoScaleY;

    /**
     * Pixel position of the scaled time text on the overlay.
     */
    private float timeX;
    private float timeY;

    private int textColor;
    /**
     * On-overlay height of the time text, derived from textWidth so the text keeps its aspect
     * ratio.
     */
    private float textHeight;
    private float textWidth;
    private float timeScaleX;
    private float timeScaleY;

    /**
     * Non-null means the time watermark is active; the timer task and drawTime check it before
     * drawing.
     */
    private SimpleDateFormat dateFormat = null;
    private String timeText;
    private Timer timer;
    private TimerTask timerTask;
    private VideoConfig config;
    /**
     * Guards the bitmaps, canvases and paint shared between the caller's thread and the Timer
     * thread.
     */
    private Object lock = new Object();

    private float measureHeight(Paint paint)
    {
        // Ascent is negative, so an ascent of -30 and a descent of 8 give a line height of 38.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //获取字体整个高度
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * 测量文字的baseline
     */
    public float measureBaseline(Paint paint)
    {
        // Distance from the top of the line box to the baseline, used to place text vertically in
        // timeBitmap.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.leading - fontMetrics.ascent;
    }

    private float measureTextWidth(Paint paint, String text)
    {
        return paint.measureText(text);
    }

    public WaterMarkDrawer(VideoConfig config)
    {
        this.config = config;
        // Each active watermark adds one, so zero means nothing still draws into the overlay.
        refCount.set(0);
    }

    private void drawLogo()
    {
        if (logoBitmap != null)
        {
            // CLEAR wipes the whole overlay to transparent, which also removes any time text; SRC
            // then makes the bitmap replace pixels instead of blending.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            overlayCanvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            Matrix matrix = new Matrix();
            matrix.postScale(logoScaleX, logoScaleY);
            matrix.postTranslate(logoX, logoY);
            overlayCanvas.drawBitmap(logoBitmap, matrix, null);
        }
    }

    private void drawTime()
    {
        // Same steps as the timer task body, except that no logo is drawn afterwards.
        if (dateFormat != null && overlayBitmap != null)
        {
            timeText = dateFormat.format(new Date(System.currentTimeMillis()));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            overlayCanvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            drawTimeBitmap(timeText);
            //draw timeBitmap to overlayBitmap

            //原始像素，xScale为缩放倍数
            Matrix matrix = new Matrix();
            matrix.postScale(timeScaleX, timeScaleY);
            matrix.postTranslate(timeX, timeY);
            overlayCanvas.drawBitmap(timeBitmap, matrix, null);
        }
    }


    public void release()
    {
        // Gives back the time watermark's count; the decrement happens before the lock is taken.
        int cur = refCount.decrementAndGet();
        synchronized (lock)
        {
            // At zero the overlay, paint and time bitmap are freed; otherwise only the logo is
            // redrawn, which clears the time text.
            if (cur == 0 && overlayBitmap != null)
            {
                overlayBitmap.recycle();
                overlayBitmap = null;
                overlayCanvas = null;
                paint = null;
                if (timeBitmap != null)
                {
                    timeBitmap.recycle();
                    timeBitmap = null;
                }
            } else
            {
                drawLogo();
            }
            if (dateFormat != null)
            {
                // The timer keeps running, but with dateFormat null its task skips drawing.
                dateFormat = null;
            }
        }
    }

    public void start()
    {
        // Calling start again while running changes nothing, because both objects already exist.
        if (timer == null)
        {
            timer = new Timer();
        }
        if (timerTask == null)
        {
            timerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    synchronized (lock)
                    {
                        // start may come before initTimeWatermark; ticks draw nothing until
                        // dateFormat is set.
                        if (dateFormat != null)
                        {
                            timeText = dateFormat.format(new Date(System.currentTimeMillis()));
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            overlayCanvas.drawPaint(paint);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            //将时间文字渲染到bitmap
                            drawTimeBitmap(timeText);
                            //draw timeBitmap to overlay
                            Matrix matrix = new Matrix();
                            matrix.postScale(timeScaleX, timeScaleY);
                            matrix.postTranslate(timeX, timeY);
                            overlayCanvas.drawBitmap(timeBitmap, matrix, null);
                            //在设置时间的时候一定要添加logo了
                            if (logoBitmap != null)
                            {
                                Matrix matrixLogo = new Matrix();
                                matrixLogo.postScale(logoScaleX, logoScaleY);
                                matrixLogo.postTranslate(logoX, logoY);
                                overlayCanvas.drawBitmap(logoBitmap, matrixLogo, null);
                            }
                        }
                    }
                }
            }; //设置为每秒修改bitmap的时间
            // Delay 0 runs the first tick at once, then repeats every 1000 ms.
            timer.schedule(timerTask, 0L, 1000L);
        }
    }

    public void stop()
    {
        if (timer != null)
        {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so nulling it lets the next start build a
            // new one.
            timer = null;
        }
        if (timerTask != null)
        {
            timerTask.cancel();
            timerTask = null;
        }
    }

    //获取当前的overlayBitmap
    public Bitmap getOverlayBitmap()
    {
        synchronized (lock)
        {
            // Returns the shared bitmap itself, which the Timer thread keeps drawing into and
            // which release or releaseLogo may recycle.
            return overlayBitmap;
        }
    }

    //释放logo，引用计数为0时释放overlayBitmap，否则重新绘制时间水印
    public void releaseLogo()
    {
        // Does nothing when no logo is set, so a second call gives back no extra count.
        if (logoBitmap != null)
        {
            synchronized (lock)
            {
                logoBitmap.recycle();
                logoBitmap = null;
                if (overlayBitmap != null)
                {
                    // The logo's count is returned only while the overlay exists; otherwise the
                    // time is redrawn without the logo.
                    if (refCount.decrementAndGet() == 0)
                    {
                        overlayBitmap.recycle();
                        overlayBitmap = null;
                        overlayCanvas = null;
                        paint = null;
                    } else
                    {
                        drawTime();
                    }
                }
            }

        }
    }

    //设置时间水印
    public void initTimeWatermark(float x, float y, float scale, int color)
    {
        synchronized (lock)
        {
            if (overlayBitmap == null)
            {
                overlayBitmap = Bitmap.createBitmap(config.width, config.height, Bitmap.Config.ARGB_8888);
                overlayCanvas = new Canvas(overlayBitmap);
                paint = new Paint();
                paint.setColor(textColor);
                paint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setFilterBitmap(true);
            }
            // The count is added only when dateFormat is first created, so repeated calls do not
            // stack counts.
            if (dateFormat == null)
            {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                timeText = dateFormat.format(new Date(System.currentTimeMillis()));
                refCount.incrementAndGet();
            }
        }

        // scale is a fraction of frame width: 1280 wide and 0.25 give 320 px; with x 0.9, 1152 +
        // 320 exceeds 1280, so x becomes 1280 - 320 - 5 = 955.
        textWidth = scale * config.width;

        ALog.e("VideoDrawWaterMark", "string timeStr = " + timeText + " , width = " + textWidth);
        //当超过预览大小的时候，靠边显示
        if (x * config.width + textWidth > config.width)
        {
            x = config.width - textWidth - 5;
        } else
        {
            x = x * config.width;
        }
        drawTimeBitmap(timeText);

        // Both scales come out equal: a 300x38 timeBitmap with textWidth 320 gives timeScaleX
        // 1.0667, textHeight 40.53 and timeScaleY 1.0667.
        timeScaleX = textWidth / timeBitmap.getWidth();
        textHeight = timeBitmap.getHeight() * textWidth / timeBitmap.getWidth();
        timeScaleY = textHeight / timeBitmap.getHeight();


        // Unlike x, an overflowing y is pushed flush to the bottom edge with no margin.
        if (y * config.height + textHeight > config.height)
        {
            y = config.height - textHeight;
        } else
        {
            y = y * config.height;
        }
        timeX = x;
        timeY = y;

        // drawTimeBitmap above ran before this assignment, so the new color shows from the next
        // render of the time.
        textColor = color;

        ALog.i("VideoDrawWaterMark", "watermarktime mXScale = " + timeScaleX + " , mYScale = " + timeScaleY);
        ALog.i("VideoDrawWaterMark", "watermarktime mXTime = " + timeX + " , mYTime = " + timeY);
    }

    private void drawTimeBitmap(String timeStr)
    {
        // A fresh paint each call keeps the fixed 32px size; final sizing comes from the overlay
        // matrix.
        Paint p = new Paint();
        p.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
        p.setColor(textColor);
        p.setTextSize(32);
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        float width = measureTextWidth(p, timeStr);
        float height = measureHeight(p);
        //宽高向上取整
        int validWidth = 0;
        int validHeight = 0;
        // width % 1 is the fractional part, so 187.3 rounds up to 188 while a whole 188.0 stays
        // 188.
        if (width % 1 == 0)
        {
            validWidth = (int) width;
        } else
        {
            validWidth = 1 + (int) width;
        }
        if (height % 1 == 0)
        {
            validHeight = (int) height;
        } else
        {
            validHeight = 1 + (int) height;
        }

        synchronized (lock)
        {
            // Created only once, so later strings are drawn into the size measured for the first
            // one.
            if (timeBitmap == null)
            {
                timeBitmap = Bitmap.createBitmap(validWidth, validHeight, Bitmap.Config.ARGB_8888);
                timeCanvas = new Canvas(timeBitmap);
            }
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            timeCanvas.drawPaint(p);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // validHeight - height is the sub-pixel rounding slack; half of it centers the line,
            // and the baseline offset places the glyphs.
            timeCanvas.drawText(timeStr, 0, (validHeight - height) / 2 + measureBaseline(p), p);
            timeCanvas.save();
            timeCanvas.restore();
        }
    }

    public void setLogo(String logo, float x, float y, float logoWidth, float logoHeight)
    {
        ALog.e("VideoDrawWaterMark", "logo path = " + logo + " display w = " + logoWidth);
        Bitmap bitmap = null;
        if (logo.startsWith("file://"))
        {
            bitmap = BitmapFactory.decodeFile(logo.substring(7));
        } else if (logo.startsWith("assets://"))
        {
            InputStream inputStream = null;
            try
            {
                inputStream = config.context.getAssets().open(logo.substring(9));
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e)
            {
                // A failed asset open leaves bitmap null, so the method returns below without
                // touching the overlay.
                e.printStackTrace();
            } finally
            {
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (bitmap == null)
        {
            return;
        }

        //logo显示大小按预览宽高的比例计算
        float displayWidth = logoWidth * config.width;
        float displayHeight = logoHeight * config.height;

        // With x 0.95, 1216 + 128 exceeds 1280, so x becomes 1280 - 128 - 3 = 1149.
        if (x * config.width + displayWidth > config.width)
        {
            x = config.width - displayWidth - 3;
        } else
        {
            x = x * config.width;
        }

        if (y * config.height + displayHeight > config.height)
        {
            y = config.height - displayHeight - 2;
        } else
        {
            y = y * config.height;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        ALog.e("VideoDrawWaterMark", "logo width = " + width + " , height = " + height);
        ALog.e("VideoDrawWaterMark", "logo display_width = " + displayWidth + " , dispalyHeight = " + displayHeight);
        logoX = x;
        logoY = y;
        // Maps source pixels to display size: a 256x144 source shown at 128x72 gives 0.5 on both
        // axes.
        logoScaleX = displayWidth / width;
        logoScaleY = displayHeight / height;
        ALog.e("VideoDrawWaterMark", "xoffset = " + logoX + " , yoffset = " + logoY + " , XScaleLogo = " + logoScaleX + " , YScaleLogo" + logoScaleY);

        synchronized (lock)
        {
            if (overlayBitmap == null)
            {
                overlayBitmap = Bitmap.createBitmap(config.width, config.height, Bitmap.Config.ARGB_8888);
                overlayCanvas = new Canvas(overlayBitmap);
                paint = new Paint();
                paint.setColor(textColor);
                paint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setFilterBitmap(true);
            }
            // This is one count for the logo, and releaseLogo gives it back.
            if (logoBitmap != null)
            {
                logoBitmap.recycle();
            } else
            {
                refCount.incrementAndGet();
            }
            logoBitmap = bitmap;
            // This clear also removes the time text; a running timer puts it back on its next
            // tick.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            overlayCanvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

            Matrix matrix = new Matrix();
            matrix.postScale(logoScaleX, logoScaleY);
            matrix.postTranslate(logoX, logoY);
            overlayCanvas.drawBitmap(bitmap, matrix, null);
        }
    }

}
