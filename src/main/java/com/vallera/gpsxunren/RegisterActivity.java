/*
 * Registers an account with a phone number and a password. onCreate loads the layout, and initView
 * wires the button and the login link, pre-filling the phone field from the SIM. onClick validates
 * the input, locks the button and calls register, which posts the credentials from a worker thread
 * and passes the server's status code to handlerMes. handlerMes switches back to the main thread
 * to show the result. On success it stores the user in MyApp and opens MainActivity. The phone and
 * password fields are written in onClick and read again later in handlerMes, so they must hold the
 * submitted values until the reply arrives.
 */
package com.vallera.gpsxunren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vallera.gpsxunren.entity.ResultPoJo;
import com.vallera.gpsxunren.entity.Users;
import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.MyApp;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends Activity implements View.OnClickListener {
    Button btn_register;
    private EditText et_password;
    private EditText et_phone;
    private EditText et_repassword;
    Intent intent;
    String password;
    String phone;
    private String repassword;
    private TextView tv_login;
    /**
     * Created when the activity is constructed, so it posts to the thread that built the activity,
     * which is the UI thread that handlerMes needs.
     */
    private Handler handler = new Handler();

    // Reads the SIM's own number and strips a leading +86 country code.
    public String getPhone() {
        String line1Number = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        // A null number is returned unchanged, and setText then shows an empty field; any number
        // without the +86 prefix is kept as it is.
        return (line1Number == null || !line1Number.startsWith("+86")) ? line1Number : line1Number.substring(3);
    }

    /**
     * Called from register's worker thread, so all widget and toast work is posted through
     * handler. Status codes: 3 is success, 0 is a failure, 1 is an empty phone number, 2 is a
     * phone already registered, and 5 is a network error; any other value shows no toast.
     */
    public void handlerMes(final int st) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (st == 3) {
                    Toast.makeText(RegisterActivity.this, "注册成功!", Toast.LENGTH_SHORT).show();
                    // Builds the stored user from the phone and password captured in onClick, not
                    // from the server reply, then saves it before switching screens.
                    Users myuser = new Users();
                    myuser.setShouji(phone);
                    myuser.setPassword(password);
                    myuser.setIszhuxiao(false);
                    ((MyApp) getApplication()).setUserData(myuser);
                    ((MyApp) getApplication()).saveToSD();
                    intent = new Intent();
                    intent.setClass(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (st == 0) {
                    Toast.makeText(RegisterActivity.this, "注册失败，请再次尝试注册!", Toast.LENGTH_SHORT).show();
                } else if (st == 1) {
                    Toast.makeText(RegisterActivity.this, "手机号码不能为空，请检查!", Toast.LENGTH_SHORT).show();
                } else if (st == 2) {
                    Toast.makeText(RegisterActivity.this, "改手机号已注册,请检查!", Toast.LENGTH_SHORT).show();
                } else if (st == 5) {
                    Toast.makeText(RegisterActivity.this, "网络异常,请稍后重试!", Toast.LENGTH_SHORT).show();
                }
                // Runs for every status, including unknown ones, and unlocks the button that
                // onClick disabled.
                btn_register.setText("确认注册");
                btn_register.setClickable(true);
            }
        });
    }

    public void initView() {
        this.et_phone = (EditText) findViewById(R.id.et_phone);
        this.et_password = (EditText) findViewById(R.id.et_password);
        this.et_repassword = (EditText) findViewById(R.id.et_repassword);
        this.tv_login = (TextView) findViewById(R.id.tv_login);
        this.btn_register = (Button) findViewById(R.id.btn_register);
        this.btn_register.setOnClickListener(this);
        this.et_phone.setText(getPhone());
        this.tv_login.setText(Html.fromHtml(getResources().getString(R.string.click_login)));
        this.tv_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                this.phone = this.et_phone.getText().toString();
                this.password = this.et_password.getText().toString();
                this.repassword = this.et_repassword.getText().toString();
                // The checks run in order, and the first one that fails shows its toast and
                // returns before any request is made. The length check counts raw characters, so
                // an 11-digit number typed with surrounding spaces fails it.
                if (this.phone == null || this.phone.trim().equals("")) {
                    Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.phone.length() != 11) {
                    Toast.makeText(this, "手机号码为11位,请检查!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.password == null || this.password.trim().equals("")) {
                    Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.password.length() > 30) {
                    Toast.makeText(this, "密码过长,请检查!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!this.repassword.equals(this.password)) {
                    Toast.makeText(this, "两次密码不一致请检查!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    this.btn_register.setText("注册中...");
                    // Blocks a second tap from starting a parallel registration until handlerMes
                    // resets the button.
                    this.btn_register.setClickable(false);
                    register(this.phone, this.password);
                    return;
                }
            case R.id.tv_login:
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    /**
     * Sends the form fields "shouji" and "mm" and reads back a JSON ResultPoJo, whose st value
     * becomes the status.
     */
    public void register(final String phone, final String pass) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("shouji", phone);
                    params.put("mm", pass);
                    String res = HttpManager.httpPost("http://203.0.113.10:8091/gpssjh/yh!adduser.action", params);
                    ResultPoJo resn = JSON.parseObject(res, ResultPoJo.class);
                    // A null parse result is reported as failure (0); any thrown exception, from
                    // the request or the parse, is reported as status 5.
                    if (resn != null) {
                        handlerMes(resn.getSt());
                    } else {
                        handlerMes(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerMes(5);
                }
            }
        }).start();
    }
}
