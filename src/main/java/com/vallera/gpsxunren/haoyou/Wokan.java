/*
 * Shows a server-loaded list of Users entries: those whose state is not "1" come first, then those
 * with state "1", and a header row marks where the second group starts. Network calls run on new
 * threads, and every view change is posted back through the shared Handler. Tapping a row's cancel
 * button opens a confirm dialog, which calls cancleHaoyouAction. Long-pressing a row opens
 * ModifyHaoyouDialog. Both flows end in shuaxin, which reloads this list and the HaoyouContent
 * given to getMainView, so getMainView must run before either flow can finish.
 */
package com.vallera.gpsxunren.haoyou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vallera.gpsxunren.R;
import com.vallera.gpsxunren.entity.ResultPoJo;
import com.vallera.gpsxunren.entity.Users;
import com.vallera.gpsxunren.haoyou.add.AddHaoyouActivity;
import com.vallera.gpsxunren.haoyou.modify.ModifyHaoyouDialog;
import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.SysUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wokan implements HaoyouContent, View.OnClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds this object. The constructor must run on the main thread for the posted view updates
     * to be legal.
     */
    Handler handler = new Handler();
    LinearLayout waitView;
    /**
     * Entries whose state is not "1", as set by the last successful load.
     */
    List userList;
    /**
     * Entries whose state is "1", as set by the last successful load.
     */
    List chuliList;
    /**
     * The adapter reads only this list. It is cleared and refilled in place rather than replaced,
     * so the adapter keeps seeing the same object.
     */
    List dataList;
    BaseAdapter adapter;
    private ListView listView;
    /**
     * Count of entries before the state-"1" group, which is also the index of the first state-"1"
     * row. With 3 of the first kind and 2 of the second, the header shows on position 3. When
     * nothing has state "1", the index equals the list size, so no row shows it.
     */
    int haoyou_count = 0;
    private boolean isAddType;
    private View mainView;
    Context context;
    ModifyHaoyouDialog haoyouModifyDialog;
    /**
     * Set only in getMainView and used by shuaxin.
     */
    private HaoyouContent haoyou;
    private LinearLayout ll_add;

    public Wokan(Context context) {
        this.context = context;
        if (mainView == null)
            mainView = LayoutInflater.from(context).inflate(
                    R.layout.biz_haoyou_list, null);
        waitView = (LinearLayout) mainView.findViewById(R.id.ll_wait);
        listView = (ListView) mainView.findViewById(R.id.lv_data);
        ll_add = (LinearLayout) mainView.findViewById(R.id.ll_wdhy);
        listView.setOnItemLongClickListener(this);
        ll_add.setOnClickListener(this);
        userList = new ArrayList();
        chuliList = new ArrayList();
        dataList = new ArrayList();
        // The adapter must exist before initData, because initData's posted callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        initData();
    }


    private void initAdapter() {
        try {
            adapter = new BaseAdapter() {

                @Override
                public int getCount() {
                    return dataList == null ? 0 : dataList.size();
                }

                @Override
                public Users getItem(int position) {
                    return (Users) dataList.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    // Rows are recycled through convertView, so every visibility and text below is
                    // set on both branches to clear values left by an earlier position.
                    View view = convertView;
                    if (view == null)
                        view = LayoutInflater.from(context).inflate(
                                R.layout.biz_haoyou_list_item, parent, false);
                    RelativeLayout rl_type = (RelativeLayout) view
                            .findViewById(R.id.rl_type);
                    if (position == haoyou_count) {
                        rl_type.setVisibility(View.VISIBLE);
                    } else
                        rl_type.setVisibility(View.GONE);
                    LinearLayout ll_cancle = (LinearLayout) view
                            .findViewById(R.id.ll_cancel_btn);
                    TextView tv_name = (TextView) view
                            .findViewById(R.id.tv_name);
                    TextView tv_phone = (TextView) view
                            .findViewById(R.id.tv_phone);
                    TextView stateText = (TextView) view
                            .findViewById(R.id.tv_state);
                    Users users = getItem(position);
                    tv_phone.setText(getItem(position).getShouji());
                    // Rebinds the listener on every bind so a recycled row cancels its current
                    // entry, not the one it showed before.
                    cancleUserTip(ll_cancle, users);
                    tv_name.setText(getItem(position).getBeizhu());
                    // Rows with state "1" get a fixed label and all others get an empty one, which
                    // also clears a recycled row's label.
                    if (getItem(position).getState().trim().equals("1")) {
                        stateText.setText("等待对方同意");
                    } else {
                        stateText.setText("");
                    }
                    return view;
                }
            };
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addHaoyou() {
        // Casts context to Activity to start the add screen for a result, so this object must be
        // built with an Activity context.
        Intent intent = new Intent();
        intent.setClass(context, AddHaoyouActivity.class);
        // The add screen receives the extra "stype" set to "2".
        intent.putExtra("stype", "2");
        ((Activity) context).startActivityForResult(intent, SysUtil.Key.ADD_HAOYOU_ACTIVITY);
    }

    /**
     * Sends the cancel request on a new thread and turns the reply field st into a toast message.
     * Only st == 1 also triggers a refresh. Values 5, any other number, and a null parse all share
     * the same message.
     */
    public void cancleHaoyouAction(final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String resultmes = "";
                try {
                    Map params = new HashMap();
                    // The server receives the value under the key "wk".
                    params.put("wk", phone);
                    String result = HttpManager.httpPost("http://203.0.113.20:8091/gpssjh/fd!qxck.action", params);
                    ResultPoJo poJo = JSON.parseObject(result,
                            ResultPoJo.class);
                    if (poJo != null) {
                        int state = poJo.getSt();
                        if (state == 1) {
                            resultmes = "取消成功";
                            // shuaxin touches views, so it is posted to the Handler's thread
                            // rather than run on the worker.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    shuaxin();
                                }
                            });
                        } else if (state == 0) {
                            resultmes = "取消失败,请再次重试";
                        } else if (state == 2) {
                            resultmes = "取消异常,信息有误";
                        } else if (state == 5) {
                            resultmes = "取消异常,请稍后重试";
                        } else {
                            resultmes = "取消异常,请稍后重试";
                        }
                    } else
                        resultmes = "取消异常,请稍后重试";
                    // Every parsed outcome, success or failure, reaches the user as a toast.
                    handlerMes(resultmes);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network or parse exceptions are reported with a separate message and leave
                    // the list unchanged.
                    handlerMes("取消异常,请稍后重试!");
                }
            }
        }).start();
    }

    public void cancleUserTip(LinearLayout ll_cancle, final Users users) {
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(users);
            }
        });
    }

    /**
     * Records the partner content needed later by shuaxin. When isAddType is true, it also shows a
     * toast and opens the add screen at once. Each call returns the same inflated view.
     */
    public View getMainView(HaoyouContent haoyouContent, boolean isAddType) {
        this.haoyou = haoyouContent;
        this.isAddType = isAddType;
        if (this.isAddType) {
            Toast.makeText(context, "添加我看好友", Toast.LENGTH_SHORT).show();
            addHaoyou();
        }
        return mainView;
    }

    public String getName() {
        return null;
    }

    /**
     * Lets the worker threads show toasts, since a Toast must be shown from the Handler's thread.
     */
    public void handlerMes(final String tip) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initData() {
        // Runs on the caller's thread before the worker starts, so initData must be called from
        // the main thread.
        waitView.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map params = new HashMap();
                    String result = HttpManager.httpPost("http://203.0.113.20:8091/gpssjh/fd!wkbr.action", params);
                    ResultPoJo poJo = JSON.parseObject(result,
                            ResultPoJo.class);
                    if (poJo != null) {
                        // The new lists are filled on the worker and only swapped in on the main
                        // thread, so the adapter never reads a half-filled list.
                        final List yiqueren = new ArrayList();
                        final List chuli = new ArrayList();
                        if (poJo.getList() != null) {
                            for (Object user : poJo.getList()) {
                                Users users = JSON.parseObject(
                                        user.toString(), Users.class);
                                // Entries with state "1" go into the second group and all others
                                // into the first.
                                if (users.getState().trim().equals("1")) {//等待对方同意列表
                                    chuli.add(users);
                                } else {
                                    yiqueren.add(users);
                                }
                            }
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                userList = yiqueren;
                                chuliList = chuli;
                                haoyou_count = userList.size();
                                // Putting the first group ahead of the second is what makes
                                // haoyou_count the header index used in getView.
                                dataList.clear();
                                dataList.addAll(userList);
                                dataList.addAll(chuliList);
                                adapter.notifyDataSetChanged();
                                waitView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // A null parse hides the wait view but keeps the previously shown data.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                waitView.setVisibility(View.GONE);
                            }
                        });
                    }

                } catch (Exception e) {
                    // Any exception, including a failed network call or parse, hides the wait view
                    // and shows a toast. The list keeps its old contents.
                    Log.i("ddd", e + "");
                    handlerMes("加载失败,请稍后重试");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            waitView.setVisibility(View.GONE);
                        }
                    });

                }
            }
        }).start();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Only the add area is registered with this listener; it opens the add screen.
            case R.id.ll_wdhy:
                addHaoyou();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, final View view, int position,
                                   long id) {
        // position indexes dataList directly, which matches the order the adapter displays.
        Users ub = (Users) dataList.get(position);
        haoyouModifyDialog = new ModifyHaoyouDialog(this.context, new ActionContent() {
            @Override
            public void cancle() {
            }

            @Override
            public void ok() {
                // The dialog is closed before the posted refresh reloads both lists.
                haoyouModifyDialog.closeDialog();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        shuaxin();
                    }
                });
            }

            @Override
            public void resul(String result) {
            }

            @Override
            public void result(String beizhu, String shouji) {
            }
        });
        // Pre-fills the dialog with the entry's getBeizhu and getShouji values.
        haoyouModifyDialog.setData(ub.getBeizhu(), ub.getShouji());
        haoyouModifyDialog.show();
        // Returns false, so the long press is reported as not consumed.
        return false;
    }

    public void showAlertDialog(final Users users) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // The message names the entry by its getBeizhu and getShouji values.
        builder.setMessage("您确认取消(" + users.getBeizhu() + ":"
                + users.getShouji() + ")该好友吗?\n 取消后你将无法查看到对方位置!");
        builder.setTitle("提示");
        builder.setNegativeButton("不取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确认取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes getShouji, the same value bound to tv_phone, then dismisses the dialog at
                // once. The request continues on its own thread, and its result arrives later as a
                // toast.
                cancleHaoyouAction(users.getShouji());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Reloads this list and then the partner content. haoyou is null until getMainView has been
     * called.
     */
    public void shuaxin() {
        initData();
        haoyou.initData();
    }
}
