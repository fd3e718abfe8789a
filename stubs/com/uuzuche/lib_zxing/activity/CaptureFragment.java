/*
 * Stand-in for android-zxingLibrary's scanner screen part (not served). It shows the layout the
 * app gives (CodeUtils.setFragmentArgs) over the camera's place and starts the camera stand-in;
 * with no camera there are no live frames, so its callback is told of codes only by a camera.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.uuzuche.lib_zxing.camera.CameraManager;

public class CaptureFragment extends Fragment {
    static final String LAYOUT_ID = "layout_id";
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CameraManager.init(requireContext());
        return inflater.inflate(requireArguments().getInt(LAYOUT_ID), container, false);
    }
}
