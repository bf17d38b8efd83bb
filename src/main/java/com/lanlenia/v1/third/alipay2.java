/*
 * Runs an Alipay checkout and reports the outcome through the base class's payReuslt. orderDetails
 * parses the server order, stores its statement and posts the Alipay order string to mhandler as
 * message 1005. handleMessage passes that string to pay, which calls PayTask on a worker thread
 * and posts the raw result back as message 1006. handleMessage then parses the result and reports
 * 0 when resultStatus is "9000" and 3 otherwise. init loads the public key from its JSON into the
 * static RSA_PUBLIC.
 */
package com.lanlenia.v1.third;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.og.sdk.util.common.Result;
import com.og.sdk.util.log.LanleNiaLogUtil;
import com.og.unite.charge.RequestPay;
import com.og.unite.charge.third.LanleNiaThirdPay;
import com.og.unite.common.LanleNiaPub;

import org.json.JSONException;
import org.json.JSONObject;

public class alipay2 extends LanleNiaThirdPay {

    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static alipay2 mInstance = null;
    private static final int RQF_PAY = 1006;
    /**
     * Derived from RQF_PAY, so it is 1005 and never collides with the 1006 result code in
     * handleMessage's switch.
     */
    private final int MSG_ALIPAY_BUY = RQF_PAY - 1;
    public static alipay2 getInstance(){
        if(mInstance == null){
            mInstance = new alipay2();
        }
        return mInstance;
    }

    // 支付宝公钥，由init()从Json的alipayKey读取
    public static String RSA_PUBLIC = "";

    @Override
    public void init(String Json) {

        // getSDKVersion builds a PayTask from the base-class mActivity, so this log line relies on
        // mActivity already being set.
        LanleNiaLogUtil.i("ALIPAY2 ---> init --> json : " + Json + " or ALIPAY2 Version = " + getSDKVersion());

        // 初始化Json
        try {
            JSONObject obj = new JSONObject(Json);
            // A missing alipayKey throws JSONException, so RSA_PUBLIC keeps whatever value it held
            // before this call.
            RSA_PUBLIC = obj.getString("alipayKey");
        } catch (JSONException e) {
            e.printStackTrace();
            LanleNiaLogUtil.w("ALIPAY2 ---> init --> Exception : Json parse error");
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case MSG_ALIPAY_BUY:
                // 调用支付宝进行支付 并拉起对话框

                String statement = msg.getData().getString("thirdStatement");
                pay(statement);
                break;
            case RQF_PAY:
                // 支付宝支付结果回调

                String strRet = (String) msg.obj;
                // A null or empty result reports 3 and returns at once, skipping hideLoading and
                // super.handleMessage.
                if(strRet == null || strRet.length() < 1) {
                     payReuslt(3);
                     return;
                }
                LanleNiaLogUtil.d("ALIPAY2 --->" + "handleMessage --> strRet : " + strRet);

                LanleNiaPub.hideLoading();

                try {
                    // Result splits the PayTask string into result_status and the rest; any parse
                    // error lands in the catch below and reports plain code 3.
                    Result alipayresult = new Result(strRet);
                    alipayresult.parseResult();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (alipayresult.result_status.equals("9000")) {

                        LanleNiaLogUtil.d("ALIPAY2 " + "---> pay --> success -> code : " + alipayresult.result_status);
                        payReuslt(0);
                    } else {

                        // 判断resultStatus 为非“9000”则按支付失败处理
                        LanleNiaLogUtil.d("ALIPAY2 " + "---> pay --> fail -> code : " + alipayresult.result_status);
                        // The failure report carries the status code and the result text, unlike
                        // the bare 3 sent from the catch path.
                        payReuslt(3, alipayresult.result_status, alipayresult.getResult());
                    }

                } catch (Exception e) {
                    LanleNiaLogUtil.d("ALIPAY2 " + "---> pay --> fail ");
                    payReuslt(3);

                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
        // Reached for every message except the empty-result case, so the base class also sees 1005
        // and 1006.
        super.handleMessage(msg);
    }

    @Override
    public void orderDetails(String order, RequestPay request) {
        super.orderDetails(order, request);
        LanleNiaLogUtil.v("ALIPAY2 " + "---> orderDetails --> order : " + order);
        try {
            JSONObject js = new JSONObject(order);
            // Stored into the base-class field mStatement before the message is posted; a missing
            // key throws and reports 3 from the catch.
            mStatement = js.getString("statement");
            String thirdStatement = js.getString("thirdStatement");
            if(mStatement == null || thirdStatement == null) {
                payReuslt(MSG_ALIPAY_BUY);
                return;
            }

            Message msg = new Message();
            msg.what = MSG_ALIPAY_BUY;
            msg.getData().putString("thirdStatement", thirdStatement);
            // Routed through mhandler, so pay starts from handleMessage rather than inside this
            // call.
            mhandler.sendMessage(msg);

        } catch (JSONException e) {
            e.printStackTrace();
            LanleNiaLogUtil.w("ALIPAY2 " + "---> orderDetails --> Exception : Json parse error");
            payReuslt(3); // 当不能解析服务器返回的结果进行回调
        }
    }

    public void pay(final String orderInfo) {

        LanleNiaLogUtil.d("ALIPAY2 " + "---> pay --> Call to pay....");

        // PayTask.pay blocks until the user finishes, so it runs on its own thread and hands the
        // result back through mhandler as RQF_PAY.
        new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                mhandler.sendMessage(msg);
            }

        }.start();

    }

    public String getSDKVersion() {
        PayTask payTask = new PayTask(mActivity);
        return payTask.getVersion();
    }
}
