/*
 * Common base for the app's fragments, mirroring BaseActivity. Setup runs in onViewCreated, so
 * init() runs again whenever the fragment's view is rebuilt. EventBus registration follows the
 * view: it is made there and undone in onDestroyView. subscribes() is shared with BaseActivity,
 * and the loading calls forward to the host BaseActivity's single dialog.
 */
package com.quamedex.sgdql.zruhmvlfx.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Inflates getLayoutId(), binds the views, registers with EventBus when the class has @Subscribe
 * methods, then calls init(); onReload() runs each time the fragment comes back after that.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected FragmentActivity activity;
    protected Context mContext;
    protected Context context;
    /**
     * Stays true for the life of this instance, so only the very first resume skips onReload.
     */
    private boolean resumed;

    protected abstract int getLayoutId();

    protected abstract void init();

    protected void onReload() {
    }

    static boolean subscribes(Object target) {
        // getMethods() lists public methods only, inherited ones included, so a non-public
        // @Subscribe method is not seen here.
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = activity = requireActivity();
        mContext = context = requireContext();
        ButterKnife.bind(this, view);
        // The isRegistered check keeps out a second registration if the view is created again
        // before an unregister.
        if (subscribes(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, resumed is false, so only the flag is set. Every later resume, such
        // as returning from another screen, calls onReload().
        if (resumed) {
            onReload();
        }
        resumed = true;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Casts the host to BaseActivity, so this throws when the host is any other activity.
     * hideLoading below checks first, and does nothing in that case or when the fragment is
     * detached.
     */
    public void showLoading(String message) {
        ((BaseActivity) requireActivity()).showLoading(message);
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void showErrorTip(String message) {
        showErrorTip(requireView(), message);
    }

    public void showErrorTip(View view, String message) {
        showTip(requireContext(), view, message);
    }

    public void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** A tip dialog with the fail icon, closed by the view 1.5 s later. */
    static void showTip(Context context, View view, String message) {
        QMUITipDialog tip = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(message).create();
        tip.show();
        // The dismissal runs 1500 ms after showing, on the given view's message queue.
        view.postDelayed(tip::dismiss, 1500);
    }
}
