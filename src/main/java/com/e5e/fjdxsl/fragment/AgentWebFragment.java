/*
 * Shows one web page in a WebView that is created at runtime and wrapped in webviewAdmin, which
 * reports page events back through webApiListenerReslut. The page URL and the flag that hides the
 * activity's loading layer come from a JSON string under the "jsondat" argument. The fragment
 * therefore has to be created through getInstance with a bundle holding that key. The host can run
 * a page function through Jscall.
 */
package com.e5e.fjdxsl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.e5e.fjdxsl.MainActivity;
import com.e5e.fjdxsl.R;
import com.e5e.fjdxsl.widget.webviewAdmin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class AgentWebFragment extends Fragment implements webviewAdmin.webApiListener {

    /**
     * Public so the host can reach the wrapper; it is null until onViewCreated runs.
     */
    public webviewAdmin mAgentWeb;
    private View layoutEmpty;
    /**
     * Kept as the raw string from the arguments; only "1" hides the loading layer.
     */
    private String isload;

    public static AgentWebFragment getInstance(Bundle bundle) {
        AgentWebFragment fragment = new AgentWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agentweb, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutEmpty = view.findViewById(R.id.layout_empty);
        // Built in code rather than in the layout, then added so it fills the container.
        WebView webView = new WebView(getActivity());
        ((LinearLayout) view.findViewById(R.id.linearLayout)).addView(webView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passes this fragment as the event listener, and the setup calls run before setloadUrl so
        // that the first page load already goes through them.
        mAgentWeb = new webviewAdmin(webView, this, null, getActivity());
        mAgentWeb.setJavascriptInterface();
        mAgentWeb.WebChromeClient();
        mAgentWeb.WebViewClient();
        // jsondat: {"url","hidetoolbar","isload"}
        Map<String, String> datas = new Gson().fromJson(requireArguments().getString("jsondat"),
                new TypeToken<Map<String, String>>() {}.getType());
        isload = datas.get("isload");
        mAgentWeb.setloadUrl(datas.get("url"));
    }

    /** 调用网页的js函数 **/
    public void Jscall(String fun, int type, String data) {
        mAgentWeb.Jscall(fun, type, data);
    }

    @Override
    public void webApiListenerReslut(int arg1, int arg2, String arg3) {
        // The event code is in arg1: 1 means the page finished loading, 2 carries a title in arg3,
        // and 1002 reveals the empty-state layout.
        if (arg1 == 1) {
            // 页面加载完成，隐藏加载层
            if ("1".equals(isload) && getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).layoutLoading.setVisibility(View.GONE);
        } else if (arg1 == 2) {
            requireActivity().setTitle(arg3);
        } else if (arg1 == 1002) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }
}
