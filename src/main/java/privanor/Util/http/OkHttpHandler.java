/*
 * Entry point that returns a new POST or GET request builder.
 */
package privanor.Util.http;

public class OkHttpHandler {

    public static PostBuilder post(){
       return new PostBuilder();
    }
    public static GetBuilder get(){
       return new GetBuilder();
    }

}
