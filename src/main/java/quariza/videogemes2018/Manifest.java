/*
 * Holds the app's cloud-to-device messaging permission name as a constant.
 */
package quariza.videogemes2018;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "quariza.videogemes2018.permission.C2D_MESSAGE";
    }
}
