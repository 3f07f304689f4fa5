/*
 * Shows a banner ad and four buttons: device, image, video and audio. Each click is routed through
 * showAd() from AdFragment. The image, video and audio clicks first call
 * MainActivity.checkDevice() and then read App's connected flag, and they stop there if it is
 * false. When the ad closes, onAdClosed turns the stored code into a media picker launch or an
 * activity start. The launcher registered in init receives the picker result and opens the image
 * or video screen with the picked list.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.util.ToastUtils
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.MainActivity
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.app.activity.AudioTPActivity
import com.quamedex.sgdql.app.activity.ImageTPActivity
import com.quamedex.sgdql.app.activity.VideoTPActivity
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment
import com.quamedex.sgdql.zruhmvlfx.entity.ArticleModel
import com.quamedex.sgdql.zruhmvlfx.util.DeviceInfo
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import ddiyjypyddwg.com.lqypmm.R.layout
import org.jetbrains.anko.support.v4.startActivity

/**
 * Clicks here do not act at once. Each click stores a code in selection and calls showAd(). The
 * runnable posted in onAdClosed then carries out the stored action.
 */
class Ta2Fragment : AdFragment() {

    private var model: ArticleModel? = null
    /**
     * Holds the pending action code: -1 for none, or 1 (device), 2 (image), 3 (video) or 5
     * (audio), which onAdClosed reads and then resets.
     */
    private var selection = -1
    /**
     * Stays null until init registers it, which is why onAdClosed calls it with a safe call.
     */
    private var launcher: ActivityResultLauncher<PickerMediaParameter>? = null

    override fun getLayoutId(): Int {
        return layout.fragment_ta2
    }

    private fun initPlaceholder() {
    }

    override fun init() {
        showBannerAd(requireView().findViewById<FrameLayout>(R.id.bannerContainer))

        // The device button does not check the connection before it stores its code, unlike the
        // three media buttons below.
        requireView().findViewById<ImageView>(R.id.deviceButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                selection = 1
                showAd()
            }
        })
        // checkDevice() runs before the connected flag is read. When the flag is false, the method
        // shows a short toast and returns before setting selection, so no ad is shown and nothing
        // is dispatched.
        requireView().findViewById<ImageView>(R.id.imageButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (mActivity as MainActivity).checkDevice();
                if (!App.getInstance().connected) {
                    ToastUtils.showShort("请先连接设备")
                    return
                }
                selection = 2
                showAd()
            }
        })
        requireView().findViewById<ImageView>(R.id.videoButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (mActivity as MainActivity).checkDevice();
                if (!App.getInstance().connected) {
                    ToastUtils.showShort("请先连接设备")
                    return
                }
                selection = 3
                showAd()
            }
        })
        requireView().findViewById<ImageView>(R.id.audioButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (mActivity as MainActivity).checkDevice();
                if (!App.getInstance().connected) {
                    ToastUtils.showShort("请先连接设备")
                    return
                }
                selection = 5
                showAd()
            }
        })

        // The callback only acts when result.isPicker() is true. Request code 1 passes the whole
        // picked list to ImageTPActivity under "MODEL_LIST", code 2 passes it to VideoTPActivity,
        // and any other code is ignored.
        launcher = registerForActivityResult(
            PickerMediaContract()
        ) { result ->
            if (result.isPicker()) {
                when (result.getRequestCode()) {
                    1 -> {
                        startActivity<ImageTPActivity>("MODEL_LIST" to result.resultData)
                    }
                    2 -> {
                        startActivity<VideoTPActivity>("MODEL_LIST" to result.resultData)
                    }
                    else -> {
                    }
                }
            }
        }

        // The label is the fixed prefix followed by DeviceInfo.getDeviceName().
        val tvLocal = requireView().findViewById<TextView>(R.id.device)
        tvLocal.setText("本机：" + DeviceInfo.getDeviceName())

        initPlaceholder()
    }

    override fun onAdClosed() {
        // The base class handling runs first, and this fragment's dispatch is queued after it.
        super.onAdClosed()
        // Posting runs the dispatch on a later turn of the main thread's queue, not inside
        // onAdClosed itself.
        requireView().findViewById<FrameLayout>(R.id.bannerContainer).post(Runnable {
            if (selection != -1) {
                when (selection) {
                    1 -> {
                        (mActivity as MainActivity).checkDevice();
                    }
                    2 -> {
                        // The requestCode values 1 and 2 are the same numbers as the callback cases for the
                        // image and video screens.
                        launcher?.launch(PickerMediaParameter().apply { picture(); max(20); requestCode(1) })
                    }
                    3 -> {
                        launcher?.launch(PickerMediaParameter().apply { video(); max(1); requestCode(2) })
                    }
                    // Audio starts its screen directly, without going through the picker or the
                    // launcher callback.
                    5 -> {
                        startActivity<AudioTPActivity>()
                    }
                }
            }
            // Both fields are cleared after every run, so a repeated onAdClosed without a new
            // click does nothing.
            model = null
            selection = -1
        })
    }
}
