/*
 * Hosts two friend pages, Wokan and Kanwo, swapping their views inside one frame while two tabs
 * show which page is selected. Intent extras choose the first page and whether it starts in add
 * mode; only the page shown first can get the add flag. When an add-friend activity returns, both
 * pages reload their data.
 */
package com.vallera.gpsxunren.haoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vallera.gpsxunren.R;
import com.vallera.gpsxunren.maputil.SysUtil;

/**
 * 好友管理：“我能看”（Wokan）和“能看我”（Kanwo）两个页面
 */
public class HaoyouActivity extends Activity implements View.OnClickListener {
	private Kanwo kanwo;
	private Wokan wokan;
	private View kanwoView, wokanView;
	private ViewGroup frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haoyou);
		frame = (ViewGroup) findViewById(R.id.haoyou_frame);
		findViewById(R.id.tv_wonengkan).setOnClickListener(this);
		findViewById(R.id.tv_nengkanwo).setOnClickListener(this);
		int hytype = getIntent().getIntExtra(SysUtil.Key.HAOYOU_TYPE, SysUtil.Key.HAOYOU_TYPE_WOKAN);
		boolean tjtype = getIntent().getBooleanExtra(SysUtil.Key.HAOYOU_ADD_TYPE, false);
		// Any type other than HAOYOU_TYPE_KANWO, including the default, opens the Wokan page.
		boolean isKanwo = hytype == SysUtil.Key.HAOYOU_TYPE_KANWO;
		kanwo = new Kanwo(this);
		wokan = new Wokan(this);
		// 每个页面刷新时也刷新另一个页面
		kanwoView = kanwo.getMainView(wokan, tjtype && isKanwo);
		wokanView = wokan.getMainView(kanwo, tjtype && !isKanwo);
		show(isKanwo ? kanwoView : wokanView);
	}

	private void show(View page) {
		// Removing first keeps exactly one page in the frame, since a view cannot be added while
		// it still has a parent.
		frame.removeAllViews();
		frame.addView(page);
		findViewById(R.id.tv_wonengkan).setSelected(page == wokanView);
		findViewById(R.id.tv_nengkanwo).setSelected(page == kanwoView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wonengkan:
			show(wokanView);
			break;
		case R.id.tv_nengkanwo:
			show(kanwoView);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SysUtil.Key.ADD_HAOYOU_ACTIVITY) {
			kanwo.initData();
			wokan.initData();
		}
	}
}
