package network;

import java.util.HashMap;

import rx.d_2;

import yh.c0_2;

import zi.e_2;
import zi.o_2;
import zi.x_2;

public interface ApiService {

    /**
     * Each caller passes the full target url and the datas map.
     */
    @e_2
    @o_2
    d_2<c0_2> postForm(@x_2 String url, @zi.d_2 HashMap<String, String> datas);
}
