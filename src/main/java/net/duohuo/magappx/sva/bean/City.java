package net.duohuo.magappx.sva.bean;

/**
 * A city of the city picker, with the initial it is listed under.
 */
public class City {

    public String id;
    public String name;
    public String initial;

    /**
     * getName and getInitial read the public fields; id has no getter.
     */
    public String getName() {
        return name;
    }

    public String getInitial() {
        return initial;
    }
}
