/*
 * Keeps a count of failed connectivity checks in the "net" preferences. Each checkNet sends an
 * asynchronous GET, resets the count to zero on any response and adds one on failure or
 * cancellation. isNetFailOverThreshold reads the stored count, so it reflects finished earlier
 * checks, not the one just started.
 */
package corei.hiddencircle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

public class NetChecker {

    public static int FAILTHRESHOLD=10;

    public static boolean isNetFailOverThreshold(){

        return getNetFailed()>=FAILTHRESHOLD;
    }

    private static void setNetFailed(int value)
    {
        Gdx.app.getPreferences("net").putInteger("fail", value).flush();
    }

    private static int getNetFailed()
    {
        return Gdx.app.getPreferences("net").getInteger("fail");
    }

    public static void checkNet(){

        Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
        httpGet.setUrl("http://google.com");
        Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Any HTTP response, whatever its status code, counts as success.
                setNetFailed(0);
            }

            @Override
            public void failed(Throwable t) {
                setNetFailed(getNetFailed()+1);
            }

            @Override
            public void cancelled() {
                setNetFailed(getNetFailed()+1);
            }
        });

    }

}
