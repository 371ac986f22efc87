package com.appdynamics.repacked.gson.stream;

/** The kinds of token a {@link JsonReader} sees: Gson's, under the agent's package. */
public enum JsonToken {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
