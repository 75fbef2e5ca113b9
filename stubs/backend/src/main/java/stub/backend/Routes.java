package stub.backend;

/**
 * A group of endpoints. StubBackend creates one instance per server, by reflection, of each class
 * stub.backend.routes.{Core,Account,Vod,Viewing,TvFrontEnd,LibraryServices,Purchase,Guide}Routes
 * that exists, and calls register; fields of the instance hold that server's state (e.g. records a
 * call made).
 */
public interface Routes {
    void register(StubBackend backend);
}
