/*
 * Builds a screen with a banner ad, a four-column grid of video tools and several buttons that
 * pick media. Every tap only records an intent and calls showAd(). Button taps set selection, and
 * grid taps set pendingIndex. onAdClosed posts a runnable that turns the recorded values into
 * picker launches with specific request codes, or a direct activity start, and then clears them.
 * The launcher's callback maps each request code to the screen that should receive the picked
 * items. The numbers used in onAdClosed and in the callback must stay paired.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.MainActivity
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.app.activity.AudioTPActivity
import com.quamedex.sgdql.app.activity.CompressVidActivity
import com.quamedex.sgdql.app.activity.ImageTPActivity
import com.quamedex.sgdql.app.activity.VideoTPActivity
import com.quamedex.sgdql.zruhmvlfx.activity.video.CcActivity
import com.quamedex.sgdql.zruhmvlfx.activity.video.CompressActivity
import com.quamedex.sgdql.zruhmvlfx.activity.video.FilterActivity
import com.quamedex.sgdql.zruhmvlfx.activity.video.SplicingVideoActivity
import com.quamedex.sgdql.zruhmvlfx.activity.video.WaterRemoveActivity
import com.quamedex.sgdql.zruhmvlfx.activity.video.WatermarkActivity
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment
import com.quamedex.sgdql.zruhmvlfx.adapter.FunAdapter
import com.quamedex.sgdql.zruhmvlfx.decoration.GridSpaceItemDecoration
import com.quamedex.sgdql.zruhmvlfx.entity.ArticleModel
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import ddiyjypyddwg.com.lqypmm.R.mipmap
import ddiyjypyddwg.com.lqypmm.R.layout
import org.jetbrains.anko.support.v4.startActivity

class TpFragment : AdFragment() {

    private var model: ArticleModel? = null
    /**
     * Set by the buttons to 2, 3, 5, 6, 7 or 8. A value of -1 means no button action is pending.
     */
    private var selection = -1
    /**
     * Registered in init. Until then it is null, and the safe calls in onAdClosed skip the launch.
     */
    private var launcher: ActivityResultLauncher<PickerMediaParameter>? = null

    /**
     * There are four icons, so grid taps yield indexes 0 to 3, which onAdClosed maps to picker
     * codes 10 to 13.
     */
    private val iconIds = arrayOf(
        mipmap.dz2_5,
        mipmap.dz2_6,
        mipmap.dz2_7,
        mipmap.dz2_8,
    )
    /**
     * Assigned in init. Touching it before init would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FunAdapter

    override fun getLayoutId(): Int {
        return layout.fragment_tp
    }

    private fun initPlaceholder() {
    }

    override fun init() {
        showBannerAd(requireView().findViewById<FrameLayout>(R.id.bannerContainer))

        requireView().findViewById<RecyclerView>(R.id.funList).let {
            // Four columns match the four entries in iconIds, so all tools fit on one row.
            it.layoutManager = GridLayoutManager(context, 4)
            // The horizontal and vertical gaps are both 15 dp, converted to pixels for the current
            // context.
            it.addItemDecoration(
                GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 15))
            )
        }
        // The spread copies the icon resource ids into a List for the adapter, in array order, so
        // the position in the grid equals the index in iconIds.
        adapter = FunAdapter(listOf(*iconIds))
        requireView().findViewById<RecyclerView>(R.id.funList).adapter = adapter
        // Grid taps store into pendingIndex, not selection, so the grid codes never clash with the
        // button codes in the same when.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
                pendingIndex = index
                showAd()
            }
        })

        // As with the video and audio buttons, checkDevice() is called and then the connected flag
        // is read. When the flag is false, a toast is shown and no ad or action follows.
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

        // Compress, watermark and watermark removal each pick one video; their codes are handled below.
        mapOf(R.id.compressButton to 6, R.id.watermarkButton to 7, R.id.waterRemoveButton to 8).forEach { (id, code) ->
            requireView().findViewById<View>(id).setOnClickListener { selection = code; showAd() }
        }

        // Codes 1 and 2 forward the whole picked list under "MODEL_LIST", and code 6 also forwards
        // the whole list. Codes 7, 8 and 10 to 13 pass only the path of the first picked item.
        // Unmatched codes, and results where isPicker() is false, are ignored.
        launcher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicker()) {
                when (result.getRequestCode()) {
                    1 -> {
                        startActivity<ImageTPActivity>("MODEL_LIST" to result.resultData)
                    }
                    2 -> {
                        startActivity<VideoTPActivity>("MODEL_LIST" to result.resultData)
                    }
                    10 -> {
                        // Request code 10 comes from grid index 0.
                        CcActivity.launch(mContext, result.resultData[0].path)
                    }
                    7 -> {
                        WatermarkActivity.launch(mContext, result.resultData[0].path)
                    }
                    // Compression receives the full result list rather than one path.
                    6 -> {
                        // 压缩
                        CompressVidActivity.launch(mContext, result.resultData)
                    }
                    8 -> {
                        // 去水印
                        WaterRemoveActivity.launch(mContext, result.resultData[0].path)
                    }
                    11 -> {
                        // 滤镜
                        FilterActivity.launch(mContext, result.resultData[0].path)
                    }
                    12 -> {
                        // 拼接
                        SplicingVideoActivity.launch(mContext, result.resultData[0].path)
                    }
                    // Request code 13 comes from grid index 3. This branch passes mActivity as the
                    // context where the others pass mContext.
                    13 -> {
                        CompressActivity.launch(mActivity, result.resultData[0].path)
                    }
                    else -> {
                    }
                }
            }
        }

        initPlaceholder()
    }

    //等待选择
    private var pendingIndex: Int = -1

    override fun onAdClosed() {
        // The base class handling runs first, and the dispatch below is posted to the banner
        // container's queue.
        super.onAdClosed()
        requireView().findViewById<FrameLayout>(R.id.bannerContainer).post(Runnable {
            // selection and pendingIndex are checked independently in the same runnable, and a
            // button action is dispatched before a grid action.
            if (selection != -1) {
                when (selection) {
                    1 -> {
                        (mActivity as MainActivity).checkDevice();
                    }
                    2 -> {
                        launcher?.launch(PickerMediaParameter().apply { picture(); max(20); requestCode(1) })
                    }
                    3 -> {
                        launcher?.launch(PickerMediaParameter().apply { video(); max(1); requestCode(2) })
                    }
                    5 -> {
                        // Audio skips the picker and opens its screen with no extras.
                        startActivity<AudioTPActivity>()
                    }
                    // The requestCode values 6, 7 and 8 are the same numbers as the callback cases for
                    // compress, watermark and watermark removal.
                    6 -> {
                        launcher?.launch(PickerMediaParameter().apply { video(); max(1); requestCode(6) })
                    }
                    7 -> {
                        launcher?.launch(PickerMediaParameter().apply { video(); max(1); requestCode(7) })
                    }
                    8 -> {
                        launcher?.launch(PickerMediaParameter().apply { video(); max(1); requestCode(8) })
                    }
                }
            }

            // Index n launches with requestCode(n + 10). For example, tap 0 gives 10 (CcActivity) and tap 3
            // gives 13 (CompressActivity) in the callback.
            if (pendingIndex != -1) {
                // Only indexes 0 to 3 launch anything. Any other value falls through to the empty
                // else branch.
                when (pendingIndex) {
                    0 -> {
                        launcher?.launch(PickerMediaParameter().apply { video(); max(1); requestCode(10) })
                    }
                    1 -> {
                        launcher?.launch(PickerMediaParameter().apply { video(); max(1); requestCode(11) })
                    }
                    2 -> {
                        launcher?.launch(PickerMediaParameter().apply { video(); max(1); requestCode(12) })
                    }
                    3 -> {
                        launcher?.launch(PickerMediaParameter().apply { video(); max(1); requestCode(13) })
                    }
                    else -> {
                    }
                }
            }

            // All three fields reset after each run, so a later onAdClosed without a new tap
            // dispatches nothing.
            pendingIndex = -1
            model = null
            selection = -1
        })
    }
}
