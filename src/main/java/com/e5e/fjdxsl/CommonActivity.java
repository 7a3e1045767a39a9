/*
 * Hosts a single web page fragment in a container, chosen by an integer key from the launching
 * Intent. onCreate reads the key (default -1 when absent) and hands it to openFragment, which only
 * reacts to key 0.
 */
package com.e5e.fjdxsl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.e5e.fjdxsl.fragment.AgentWebFragment;

public class CommonActivity extends AppCompatActivity {
    public static final String IKEY = "ikey";

    // 定义FrameLayout对象
    private FrameLayout mFrameLayout;
    private AgentWebFragment mAgentWebFragment;
    // 定义FragmentManager对象，管理Fragment
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // 初始化FrameLayout
        mFrameLayout = findViewById(R.id.container_framelayout);

        // 获取Intent对象
        Intent mIntent = getIntent();
        // 通过Intent对象获取标识
        int ikey = mIntent.getIntExtra(IKEY, -1);
        // 得到FragmentManager对象
        mFragmentManager = getSupportFragmentManager();

        // The fragment manager must be assigned before this call, since openFragment uses it.
        openFragment(ikey);
    }

    private void openFragment(int fagkey) {
        // Any key other than 0, including the -1 default, adds nothing and leaves the container
        // empty.
        if (fagkey == 0) {
            // 网页，参数jsondat随Intent传入
            mAgentWebFragment = AgentWebFragment.getInstance(getIntent().getExtras());
            mFragmentManager.beginTransaction()
                    .add(R.id.container_framelayout, mAgentWebFragment, AgentWebFragment.class.getName())
                    .commit();
        }
    }
}
