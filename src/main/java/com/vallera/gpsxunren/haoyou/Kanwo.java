/*
 * Shows the people who may see the user's location and the pending requests to see it, in one
 * list, and lets the user accept, reject or cancel each one. initData fetches the entries on a
 * worker thread, splits them by state, and posts the merged list to the main thread through the
 * shared handler. Tapping a row opens a confirm dialog whose choice runs qingqiu or
 * cancleHaoyouAction on another worker thread; on success both call shuaxin, which reloads this
 * list and the HaoyouContent stored by getMainView. getMainView must therefore run before any
 * refresh.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

/**
 * Serves as the page's content, its add-button click handler and its list long-press handler, so
 * the constructor can register itself for both events.
 */
public class Kanwo implements OnClickListener, OnItemLongClickListener, HaoyouContent {


    private View mainView;
    /**
     * Created without a Looper argument, so it binds to the thread that builds this object; worker
     * threads post every UI change through it, which means construction has to happen on the main
     * thread.
     */
    Handler handler = new Handler();

    Context context;

    BaseAdapter adapter;

    private LinearLayout ll_add;

    private ListView listView;
    ModifyHaoyouDialog haoyouModifyDialog;

    LinearLayout waitView;
    /**
     * userList holds entries whose state is not "1", and chuliList holds those whose state is "1";
     * dataList is userList followed by chuliList and is the only list the adapter reads.
     */
    List userList;
    List chuliList;
    List dataList;
    /**
     * Number of non-pending entries, which is also the dataList index of the first pending one;
     * with 3 accepted and 2 pending, dataList has 5 rows and the header shows at row 3.
     */
    int haoyou_count = 0;

    public Kanwo(Context context) {
        this.context = context;
        if (mainView == null) {
            mainView = LayoutInflater.from(context).inflate(R.layout.activity_haoyou_kan, null);
        }
        waitView = (LinearLayout) mainView.findViewById(R.id.layout_wait);
        listView = (ListView) mainView.findViewById(R.id.listView_mianhuang_kan);

        ll_add = (LinearLayout) mainView.findViewById(R.id.ll_add);
        listView.setOnItemLongClickListener(this);
        ll_add.setOnClickListener(this);
        userList = new ArrayList();
        chuliList = new ArrayList();
        dataList = new ArrayList();
        // The adapter is set up before initData starts loading, because the posted result calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        initData();
    }

    private void initAdapter() {

        try {

            adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return dataList.size();
                }

                @Override
                public Users getItem(int position) {
                    return (Users) dataList.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // Rows are recycled, so every text, icon, header visibility and click listener
                    // below is set on each call; otherwise a reused row would keep the values of
                    // the row it last showed.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_haoyou_kanwo, parent,
                                false);
                    }
                    // the section header sits on the first pending request, right after the accepted friends
                    RelativeLayout rl_count = (RelativeLayout) convertView.findViewById(R.id.rl_count);
                    // With no pending entries haoyou_count equals the row count, so no row shows
                    // the header; with no accepted entries the header sits on row 0.
                    if (position == haoyou_count) {
                        rl_count.setVisibility(View.VISIBLE);
                    } else {
                        rl_count.setVisibility(View.GONE);
                    }
                    LinearLayout l1 = (LinearLayout) convertView.findViewById(R.id.ll_2);
                    TextView tv_beizhu = (TextView) convertView.findViewById(R.id.tv_beizhu);
                    TextView tv_shouji = (TextView) convertView.findViewById(R.id.tv_shouji);
                    TextView tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                    final Users users = getItem(position);

                    ImageView icon = (ImageView) convertView.findViewById(R.id.image_renwu);
                    tv_shouji.setText(getItem(position).getShouji());
                    tv_beizhu.setText(getItem(position).getBeizhu());
                    // State "1" marks a pending request: the tap dialog offers accept or reject
                    // (tip 1), while every other state offers cancelling (tip 2).
                    if (getItem(position).getState().trim().equals("1")) {
                        tv_state.setText("对方请求查看我");
                        icon.setBackgroundResource(R.drawable.mianhuang_icon_haoyouchakan);
                        cancleUserTip(l1, users, 1);
                    } else {
                        tv_state.setText("");
                        cancleUserTip(l1, users, 2);
                        icon.setBackgroundResource(R.drawable.mianhuang_icon_xiezhixinghaoyou);
                    }

                    return convertView;
                }
            };
            listView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HaoyouContent haoyou;
    private boolean isAddType;

    @Override
    public View getMainView(HaoyouContent fm, boolean isAddType) {
        this.haoyou = fm;
        this.isAddType = isAddType;
        if (this.isAddType) {
            Toast.makeText(context, "添加看我的好友", Toast.LENGTH_SHORT).show();
            addHaoyou();
        }

        return mainView;
    }

    @Override
    public String getName() {
        // Always returns null; this page gives no name.
        return null;
    }

    @Override
    public void initData() {
        // The wait view stays visible until one of the three posted paths below hides it: success,
        // a null parse result, or an exception.
        waitView.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Map maps = new HashMap();
                    // The request carries no parameters.
                    String response = HttpManager.httpPost(
                            "http://203.0.113.10:8091/gpssjh/fd!vrkw.action",
                            maps);
                    ResultPoJo poJo = JSON.parseObject(response,
                            ResultPoJo.class);
                    // A null parse result leaves the lists as they were and only hides the wait
                    // view.
                    if (poJo != null) {
                        final List users = new ArrayList();
                        final List chuli = new ArrayList();
                        if (poJo.getList() != null) {
                            for (Object data : poJo.getList()) {
                                // Each list element is turned back into text with toString and
                                // parsed again as a Users object.
                                Users user = JSON.parseObject(
                                        data.toString(), Users.class);
                                if (user.getState().trim().equals("1")) {
                                    chuli.add(user);
                                } else {
                                    users.add(user);
                                }
                            }
                        }
                        // The new lists are built entirely on the worker thread and swapped in on
                        // the main thread, so the adapter never reads a list that is still being
                        // filled.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                userList = users;
                                chuliList = chuli;
                                // haoyou_count is set before notifyDataSetChanged so that the
                                // redrawn rows place the header at the new boundary.
                                haoyou_count = userList.size();
                                dataList.clear();
                                dataList.addAll(userList);
                                dataList.addAll(chuliList);
                                adapter.notifyDataSetChanged();
                                waitView.setVisibility(View.GONE);
                            }
                        });

                    } else {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                waitView.setVisibility(View.GONE);
                            }
                        });

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("ddd", "" + e);
                    // A failure shows a toast and hides the wait view, but leaves the previously
                    // shown rows in place.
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

    @Override
    public void onClick(View v) {
        // Only the add row is handled; clicks from any other view are ignored.
        switch (v.getId()) {

            case R.id.ll_add:
                addHaoyou();
                break;


            default:
                break;
        }
    }

    public void addHaoyou() {
        Intent intent = new Intent();
        intent.setClass(context, AddHaoyouActivity.class);
        // The context must be an Activity, or this cast throws; the result arrives in that
        // Activity's onActivityResult with ADD_HAOYOU_ACTIVITY as the request code.
        intent.putExtra("stype", "1");
        ((Activity) context).startActivityForResult(intent, SysUtil.Key.ADD_HAOYOU_ACTIVITY);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes dataList directly, which matches the adapter's getItem.
        Users user = (Users) dataList.get(position);
        // Of the callbacks, only ok does anything: it closes the dialog and posts a refresh. The
        // other three are empty.
        haoyouModifyDialog = new ModifyHaoyouDialog(context, new ActionContent() {

            @Override
            public void result(String resultStr, String shouji) {

            }

            @Override
            public void resul(String resultStr) {

            }

            @Override
            public void ok() {
                haoyouModifyDialog.closeDialog();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        shuaxin();
                    }
                });
            }

            @Override
            public void cancle() {

            }
        });
        // The dialog is filled with the pressed entry's remark and phone number before it is
        // shown.
        haoyouModifyDialog.setData(user.getBeizhu(), user.getShouji());
        haoyouModifyDialog.show();
        // Returning false reports the long press as unhandled to the ListView.
        return false;
    }

    @Override
    public void shuaxin() {
        initData();
        haoyou.initData();
    }

    /**
     * Binds the row's tap to the confirm dialog for that entry; tip is passed straight through to
     * showAlertDialog as its type.
     */
    public void cancleUserTip(final LinearLayout l1, final Users users, final int tip) {
        l1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showAlertDialog(users, tip);
            }
        });

    }

    public void showAlertDialog(final Users users, int type) {
        // Type 1 builds the accept or reject prompt, and any other value builds the cancel
        // confirmation.
        if (type == 1) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("您是否同意(" + users.getShouji() + ")查看你的位置!");
            builder.setTitle("提示");
            builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Rejecting and accepting both go to qingqiu and differ only in the constant
                    // passed, which qingqiu turns into the tjstate value.
                    qingqiu(users.getShouji(), SysUtil.Key.QINGQIU_BUTONGYI);
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    qingqiu(users.getShouji(), SysUtil.Key.QINGQIU_TONGYI);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("您确认取消(" + users.getShouji() + ")该好友吗?\n 取消后你将无法查看到对方位置!");
            builder.setTitle("提示");
            builder.setNegativeButton("不取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确认取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Only the confirm button sends a request; the other button just closes the
                    // dialog.
                    cancleHaoyouAction(users.getShouji());
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Posts the phone number as "kw" and maps the st reply code to a toast: 1 shows a success
     * toast and refreshes, 0 and 2 have their own messages, and 5 or any other code shares a
     * generic message. A null reply or an exception also shows a toast, so every path ends in one.
     */
    public void cancleHaoyouAction(final String shouji) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Map params = new HashMap();
                    params.put("kw", shouji);
                    String result = HttpManager.httpPost(
                            "http://203.0.113.10:8091/gpssjh/fd!qxck.action", params);
                    ResultPoJo poJo = JSON.parseObject(result, ResultPoJo.class);
                    if (poJo != null) {
                        int res = poJo.getSt();
                        String mes = "";
                        if (res == 1) {
                            mes = "取消成功";
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    shuaxin();
                                }
                            });
                        } else if (res == 0) {
                            mes = "取消失败,请再次重试";

                        } else if (res == 2) {
                            mes = "取消异常,信息有误";

                        } else if (res == 5) {
                            mes = "取消异常,请稍后重试";

                        } else {
                            mes = "取消异常,请稍后重试";
                        }
                        handlerMes(mes);
                    } else {
                        handlerMes("取消异常,请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerMes("取消异常,请稍后重试!");
                }

            }

        }).start();
    }

    /**
     * tyorjj equal to QINGQIU_TONGYI sends tjstate "1", and any other value sends "2". The reply
     * code st decides the follow-up: 1 refreshes with no toast; 0, 2 and 5 each show a message;
     * any other code shows nothing at all.
     */
    public void qingqiu(final String shouji, final int tyorjj) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Map maps = new HashMap();
                    if (tyorjj == SysUtil.Key.QINGQIU_TONGYI) {
                        maps.put("tjstate", "1");
                    } else {
                        maps.put("tjstate", "2");
                    }
                    maps.put("sj", shouji);
                    String result = HttpManager.httpPost(
                            "http://203.0.113.10:8091/gpssjh/fd!tyck.action", maps);
                    ResultPoJo poJo = JSON.parseObject(result, ResultPoJo.class);
                    if (poJo != null) {
                        int res = poJo.getSt();
                        String mes = "";
                        if (res == 1) {

                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    shuaxin();
                                }
                            });
                        } else if (res == 0) {
                            mes = "处理失败,请再次重试";
                            handlerMes(mes);
                        } else if (res == 2) {
                            mes = "处理异常,信息有误";
                            handlerMes(mes);
                        } else if (res == 5) {
                            mes = "处理异常,请稍后重试";
                            handlerMes(mes);
                        }
                    } else {
                        handlerMes("处理异常,请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerMes("处理异常,请稍后重试!");
                }

            }
        }).start();
    }

    /**
     * Can be called from any thread, because the toast is always shown from the handler's thread.
     */
    public void handlerMes(final String s) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
