// Stand-in of the app's HTTP server: starts the JDK HTTP server on 127.0.0.1 with the state and the routes.
package org.syvaria.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * By hand: {@code java -cp <classes>:gson.jar org.syvaria.standin.StandinServer 8089} from the project
 * folder, then run the app with -Dapiservice.url=http://127.0.0.1:8089. In a test:
 * {@code StandinServer s = StandinServer.start(0); System.setProperty("apiservice.url", s.baseUrl()); ... s.stop();}
 * The data folder is stubs/server/data (relative to the working folder), or the system property
 * standin.data, or the one given to start(port, dir). Each start loads a fresh state.
 * Routes come in one class per area (AccountRoutes, TeacherRoutes, ...), each with a static
 * add(Router) called below; a handler reads the request through {@link Req}, the state through
 * {@link Store}, builds beans' JSON with {@link Views} and returns Router.data(...).
 */
public class StandinServer {
    private final HttpServer http;
    private final Store store;

    private StandinServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static StandinServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("standin.data", "stubs/server/data")));
    }

    public static StandinServer start(int port, File dataDir) throws IOException {
        Store store = new Store(dataDir);
        Router router = new Router(store);
        AccountRoutes.add(router);
        AppRoutes.add(router);
        TeacherRoutes.add(router);
        ClassRoutes.add(router);
        ArrangeRoutes.add(router);
        PartyRoutes.add(router);
        ArticleRoutes.add(router);
        AudiobookRoutes.add(router);
        ReviewRoutes.add(router);
        UploadRoutes.add(router);
        StudentRoutes.add(router);
        SignRoutes.add(router);
        StageRoutes.add(router);
        ProfileRoutes.add(router);
        SchoolRoutes.add(router);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", router);
        http.createContext("/audio/", AudiobookRoutes.files(store));
        http.createContext("/resource/", StageRoutes.media(store));
        http.start();
        return new StandinServer(http, store);
    }

    /** http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The live state, e.g. to read what a request changed or replace("appversions", "[...]"). */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandinServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server at " + s.baseUrl() + "/ApiService");
    }
}
