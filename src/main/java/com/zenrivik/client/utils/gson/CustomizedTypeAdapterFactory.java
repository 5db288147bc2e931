package com.zenrivik.client.utils.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson factory base class. Subclasses edit the JSON tree through beforeWrite and afterRead.
 */
public abstract class CustomizedTypeAdapterFactory<C> implements TypeAdapterFactory {

    private Class<C> targetClass = null;
    /**
     * The token this instance was built from, if any.
     */
    private volatile TypeToken typeToken = null;

    /**
     * A plain Gson shared by all subclasses and created by the first constructor that runs.
     */
    protected volatile static Gson gson = null;

    public CustomizedTypeAdapterFactory(TypeToken type){
        this.typeToken=type;
        if (gson==null){
            synchronized (this) {
                if (gson==null){
                    gson=new Gson();
                }
            }
        }
    }

    public CustomizedTypeAdapterFactory(Class<C> customizedClass) {
        this.targetClass = customizedClass;
        if (gson==null){
            synchronized (this) {
                if (gson==null){
                    gson=new Gson();
                }
            }
        }
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        // With a target class, only that exact raw type matches, not its subclasses. Returning
        // null lets Gson try other factories. Without a class, only a type equal to the stored
        // token matches.
        if (targetClass != null) {
            if (type.getRawType() == targetClass) {
                return (TypeAdapter<T>) createAdapter(gson, (TypeToken<C>) type);
            } else {
                return null;
            }
        }
        else if (typeToken != null && typeToken.equals(type)) {
            return (TypeAdapter<T>) createAdapter(gson,typeToken);
        }
        else {
            return null;
        }
    }

    // Wraps the delegate adapter so subclasses can adjust the JSON tree before writing and after reading.
    private TypeAdapter<C> createAdapter(Gson gson, TypeToken<C> type) {
        // getDelegateAdapter skips this factory, so the delegate does not recurse back into this
        // wrapper.
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<C>() {

            @Override
            public void write(JsonWriter out, C value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                beforeWrite(value, tree);
                elementAdapter.write(out, tree);
            }

            @Override
            public C read(JsonReader in) throws IOException {
                // The whole value is read into a tree first so that afterRead can change it before
                // it is bound.
                JsonElement tree = (JsonElement)elementAdapter.read(in);
                afterRead(tree);
                return delegate.fromJsonTree(tree);
            }
        };
    }

    /**
     * Both hooks do nothing by default.
     */
    protected void beforeWrite(C source, JsonElement toSerialize) {
    }

    protected void afterRead(JsonElement deserialized) {
    }
}
