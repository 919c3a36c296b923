package app.api;

import eu.e_2;
import eu.o_2;
import eu.y_2;

import fu.d_2;

import java.util.HashMap;

import app.net.h0_2;

public interface ApiService {

    // Form-encoded POST to the given URL with the given fields
    @e_2
    @o_2
    d_2<h0_2> postForm(@y_2 String url,
                       @eu.d_2 HashMap<String, String> fields);
}
