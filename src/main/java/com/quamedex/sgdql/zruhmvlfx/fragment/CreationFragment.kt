/*
 * Sets up the creation screen: it moves the title below the status bar and wires six buttons, each
 * of which opens an activity directly or goes through one shared media picker. Every picker
 * request carries a request code, and the single result callback registered in init uses that code
 * to send the chosen items to the image, video or splicing screen. The image, video and audio
 * buttons first check App's connected flag. Views are fetched through a lazy id cache that is
 * emptied when the fragment's view is destroyed.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment

import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ToastUtils
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.app.activity.AudioTPActivity
import com.quamedex.sgdql.app.activity.DrawActivity
import com.quamedex.sgdql.app.activity.ImageTPActivity
import com.quamedex.sgdql.app.activity.SplicingActivity
import com.quamedex.sgdql.app.activity.VideoTPActivity
import com.quamedex.sgdql.app.activity.WebInputActivity
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResult

import org.jetbrains.anko.internals.AnkoInternals

class CreationFragment : AdFragment() {

    /**
     * Holds only views from the current view hierarchy; onDestroyView clears it so that a
     * recreated view never receives stale views.
     */
    private lateinit var viewCache: HashMap<Int, View?>

    override fun getLayoutId(): Int = ddiyjypyddwg.com.lqypmm.R.layout.fragment_creation

    /**
     * Stays null until init registers it; the click handlers call launch through ?., so a press
     * before registration does nothing.
     */
    private var pickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    override fun init() {
        // The top margin is the status bar height plus 20dp: a 24px status bar at density 2 gives
        // 24 + 40 = 64px.
        val constraintParams = getCachedView(R.id.tv_1)!!.layoutParams as ConstraintLayout.LayoutParams
        constraintParams.topMargin = QMUIDisplayHelper.getStatusBarHeight(mContext) + QMUIDisplayHelper.dp2px(mContext, 20)
        getCachedView(R.id.tv_1)!!.layoutParams = constraintParams

        // A single launcher serves every picker button; the requestCode set on each parameter
        // comes back in the result and selects the target screen.
        pickerLauncher =
            registerForActivityResult(PickerMediaContract()) { result: PickerMediaResult ->
                if (result.isPicker()) {
                    val type = result.getRequestCode()
                    // Every branch passes the picked items under MODEL_LIST, and codes other than
                    // 1, 2 and 3 fall through without any action.
                    when (type) {
                        1 -> {
                            AnkoInternals.internalStartActivity(
                                requireActivity(),
                                ImageTPActivity::class.java, arrayOf("MODEL_LIST" to result.getResultData())
                            )
                        }
                        2 -> {
                            AnkoInternals.internalStartActivity(
                                requireActivity(),
                                VideoTPActivity::class.java,
                                arrayOf("MODEL_LIST" to result.getResultData())
                            )
                        }
                        3 -> {
                            AnkoInternals.internalStartActivity(
                                requireActivity(),
                                SplicingActivity::class.java,
                                arrayOf("MODEL_LIST" to result.getResultData())
                            )
                        }
                    }
                }
            }

        getCachedView(R.id.iv_image)!!.setOnClickListener(View.OnClickListener {
            // Without a connection the picker never opens, and the toast asks the user to connect
            // a device first.
            if (!App.getContext().connected) {
                ToastUtils.showShort("请先连接设备")
                return@OnClickListener
            }
            pickerLauncher?.launch(
                PickerMediaParameter().apply {
                    // Asks for up to 20 pictures, with code 1 routing them to ImageTPActivity.
                    picture()
                    max(20)
                    requestCode(1)
                }
            )
        })
        getCachedView(R.id.iv_video)!!.setOnClickListener(View.OnClickListener {
            if (!App.getContext().connected) {
                ToastUtils.showShort("请先连接设备")
                return@OnClickListener
            }
            pickerLauncher?.launch(
                PickerMediaParameter().apply {
                    // Asks for a single video, with code 2 routing it to VideoTPActivity.
                    video()
                    max(1)
                    requestCode(2)
                }
            )
        })
        getCachedView(R.id.iv_audio)!!.setOnClickListener(View.OnClickListener {
            if (!App.getContext().connected) {
                ToastUtils.showShort("请先连接设备")
                return@OnClickListener
            }
            // The audio screen opens directly, with no extras, once the connection check passes.
            AnkoInternals.internalStartActivity(
                requireActivity(),
                AudioTPActivity::class.java,
                arrayOf()
            )
        })
        // Splicing skips the connection check and asks for between 2 and 9 pictures, with code 3
        // routing them to SplicingActivity.
        getCachedView(R.id.iv_splicing)!!.setOnClickListener(View.OnClickListener {
            pickerLauncher?.launch(
                PickerMediaParameter().apply {
                    picture()
                    max(9)
                    min(2)
                    requestCode(3)
                }
            )
        })
        // The drawing and web input screens both open directly, with no connection check and no
        // extras.
        getCachedView(R.id.iv_draw)!!.setOnClickListener(View.OnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                DrawActivity::class.java,
                arrayOf()
            )
        })
        getCachedView(R.id.iv_web)!!.setOnClickListener(View.OnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                WebInputActivity::class.java,
                arrayOf()
            )
        })
    }

    /**
     * Returns null without caching while the fragment has no view, so the !! calls in init depend
     * on init running while the view exists.
     */
    fun getCachedView(resId: Int): View? {
        if (!::viewCache.isInitialized) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache[resId]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(resId)
            viewCache[resId] = view
        }
        return view
    }

    fun clearViewCache() {
        if (::viewCache.isInitialized) {
            viewCache.clear()
        }
    }

    /**
     * Clearing the cache here keeps it from outliving the views it refers to, so lookups after the
     * view is recreated go back to findViewById.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


}
