/*
 * Opens the login and main screens and checks new passwords.
 */
package com.valbevan.utils.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valbevan.MainActivity;
import com.valbevan.ui.init.LoginActivity;

public class Util {

    /**
     * 打开登录页；登录页返回时回到主页面
     */
    public static void showLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("login_from_main", true);
        context.startActivity(intent);
    }

    /**
     * 打开主页面并关闭当前页面
     */
    public static void gotoMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * 密码是8-20个字符（字母、数字、符号的组合），不能单独使用字母、数字或符号
     */
    public static boolean checkPwd(String pwd) {
        // The three lookaheads reject strings made only of letters, only of digits or only of
        // other characters; the rest allows 8 to 20 printable ASCII characters without spaces, so
        // "abcd1234" passes and "abcdefgh" fails.
        return pwd != null && pwd.matches("(?![A-Za-z]+$)(?![0-9]+$)(?![^A-Za-z0-9]+$)[\\x21-\\x7E]{8,20}");
    }
}
