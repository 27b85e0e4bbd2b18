/*
 * Wraps login, registration, auto-login and token storage around CommonAppModel requests and
 * preferences. login and register hash the password with encryptPassword before sending it. On a
 * successful response they save the account, including the plain password, as JSON under
 * accountInfoKey, and login also saves the token and runs PostLoginAction. autoLogin reads the
 * saved account back through getSavedAccount and replays it via autoLogon, which hashes the stored
 * password again. The token lives in memory and in the "Token" preference.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.LoginTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RegisterResponseVo;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

public class LoginManager
{

    private Gson gson;
    private Context context;
    private String accountInfoKey= "KEY_ACCOUNT_INFO";
    private static LoginManager instance;
    /**
     * In-memory copy of the token; while it is empty, getToken falls back to the stored
     * preference.
     */
    private String token="";

    private LoginManager(Context applicationContext) {
        context = applicationContext;

        gson = new Gson();
    }

    /**
     * 获取单例
     */
    public static LoginManager getInstance(){
        if(instance ==null){
            instance =new LoginManager(FFApplication.instance.getApplicationContext());
        }
        return instance;
    }

    /**
     * 登录
     * 1.将密码加密后请求网络登录
     * 2.登录成功后保存手机号密码
     *
     * @param type     登录类型
     * @param account     手机号或者登录通行证
     * @param password 密码
     */
    public void login(final int type, final String account, final String password, final HttpResultListener<LoginResponseVo> listener)
    {
        LoginReq loginReq = new LoginReq();
        loginReq.account = account;
        loginReq.password = encryptPassword(password);
        loginReq.loginType = type;
        loginReq.realPassword = password;

        CommonAppModel.userLogin(loginReq, new HttpResultListener<LoginResponseVo>() {
            @Override
            public void onSuccess(LoginResponseVo loginResponseVo) {
                // The caller's listener receives every response, successful or not. Only a
                // successful one saves the account and token first, so inside onSuccess getToken
                // already returns the new token.
                if(loginResponseVo.isSuccess()){
                    //用户登录，保存账号密码，用于自动登录等重复登录逻辑
                    AccountModel model = new AccountModel();
                    model.account = account;
                    model.password = password;
                    saveAccount(model);
                    saveToken(loginResponseVo.token);

                    new PostLoginAction().run(context);
                }
                listener.onSuccess(loginResponseVo);
            }

            @Override
            public void onFailed(Exception e, String result) {
                listener.onFailed(e, result);
            }
        });
    }


    /**
     * 注册
     */
    public void register(int loginType ,final String phone, final String password, String maNumber, final HttpResultListener<RegisterResponseVo> listener)
    {
        CommonAppModel.userRegisterOrUpdatepwd(loginType, phone, encryptPassword(password), maNumber, "",
                new HttpResultListener<RegisterResponseVo>() {
                    @Override
                    public void onSuccess(RegisterResponseVo registerResponseVo) {
                        // On success the plain password is stored, the same way login stores it;
                        // registration saves no token.
                        if(registerResponseVo.isSuccess()) {
                            //注册成功，保存账号密码
                            AccountModel model = new AccountModel();
                            model.account = phone;
                            model.password = password;
                            saveAccount(model);
                        }
                        listener.onSuccess(registerResponseVo);
                    }

                    @Override
                    public void onFailed(Exception exception,String result) {
                        listener.onFailed(exception,result);
                    }
                });

    }

    /**
     * 自动登录
     */
    public void autoLogin(HttpResultListener<LoginResponseVo> listener){
        AccountModel model = getSavedAccount();

        if(model != null)
        {
            autoLogon(model.account, model.password, listener);
        }else{
            // When no account is stored, no request is made and the listener gets a null exception
            // with the message "no Account".
            listener.onFailed(null, "no Account");
        }
    }

    /**
     * 保存账号密码
     */
    public void saveAccount(AccountModel model)
    {
        PrefsHelper.putString2(context, accountInfoKey, gson.toJson(model));
    }

    /**
     * 加密密码
     */
    public  String encryptPassword(String password)
    {
        //密码加密字串
        String encryptString;
        // The suffix, and so the digest for a given password, depends on UserManager's user type:
        // 0 selects the first string and any other value selects the second.
        if (UserManager.getInstance().getUserType() ==0 ) {
            encryptString = "0a3e6fcf915336c743fa4d97aff1acf5753d64356cff730f193ed3a155a71350fb765f0f6ec1d42a4b0697fe9dfaef9d9b52493a4065b0c6aa7722a543d989657b10b5989eb1a9841129758ac3be842a71f6a1e1e26d1281717fa82c7b7ac77622de8d7b28cdb56f2289c7bc1bd25e50181f25c36a65fb42b6c428318be395aa6d690e134c2e0c6880814538d3165a4149c88e0a12f70d06c946ed54560be08c";
        }else {
            encryptString = "9f791af6380bedcb137b099550d45b68da7370083d150972defc257af9730b686c952ed452cf720d61029703bafd8d32f12afcc53ae2b6fd8997935ad3c7d48ebecf4a0ae85df352bc71bec424ecc1961c42f6d653df2064e235fa5b7b3ec555317ac1bcbe5ee8a92ae9dbad51121f7992577c4477a2a4008ec141a2c803ba2de1fecffef3d905ace1363edb2ef4734f7f0ce80c2c7b6cc521fb8fa8518aadf9";
        }
        // The password is concatenated with the suffix before hashing, so one password always
        // gives the same result for the same user type.
        return HashUtil.hash(password + encryptString);
    }

    /**
     * 自动登录
     */
    public void autoLogon(final String phone, final String password, final HttpResultListener<LoginResponseVo> listener)
    {
        login(LoginTypeEnum.AUTOMATIC_LOGON.getNo(), phone, password, listener);
    }
    /**
     * 获取已经保存的账号密码
     */
    public AccountModel getSavedAccount()
    {
        // Scans all preferences for a legacy key whose name contains the package string. The first
        // match wins, and its value must be a String or the cast throws.
        Map<String, ?> map = PrefsHelper.getAll(context);
        String key ="";
        String data = "";
        if(map != null){
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String entryKey = entry.getKey();
                if (TextUtils.isEmpty(entryKey)) {
                    continue;
                }

                String contains = "com.dorreza.primarylibrary.commentlibrary.util";
                if (entryKey.contains(contains)) {
                    key = entryKey;
                    data = (String) entry.getValue();
                    break;
                }
            }
        }
        // 迁移旧格式保存的账号信息
        if(!TextUtils.isEmpty( key )){
            PrefsHelper.putString2(context, accountInfoKey, data);
            PrefsHelper.removeKey( key );
        }else {
            data = PrefsHelper.getString(context, accountInfoKey, "");
        }

        // With nothing stored, data is the empty default; Gson returns null for empty input, which
        // autoLogin reports as "no Account".
        AccountModel accountModel = gson.fromJson(data,AccountModel.class);
        return accountModel;
    }

    /**
     * 保存token
     */
    public void saveToken(String token){
        // Updates memory and the preference together, so the token survives a process restart.
        this.token =token;
        PrefsHelper.putString2(context, "Token", token);
    }

    /**
     * 手动登录
     */
    public void manualLogin(String phone, String password, final HttpResultListener<LoginResponseVo> listener)
    {
        login(LoginTypeEnum.MANUAL_LOGIN.getNo(), phone, password, listener);
    }

    /**
     * 实体类
     */
    public class AccountModel implements Serializable
    {
        public String account;
        public String password;
    }


    /**
     * 设置token
     */
    public void setToken(String token){
        // Only the in-memory value changes. If it is set to empty, getToken returns the last token
        // saved with saveToken.
        this.token =token;
    }

    /**
     * 获取已经保存的token
     */
    public String getToken()
    {
        // After a restart the field is "", so the stored "Token" value is returned; an empty
        // result means no login has saved a token.
        String data = token;
        if (TextUtils.isEmpty( data )){
            data = PrefsHelper.getString(context, "Token", "");
        }
        return data;
    }

}
