/*
 * Gson adapter that reads an ImageAction from its integer code by calling
 * ImageAction.valueOf(int), so an unknown code becomes null rather than an error.
 */
package msgapp.stagelibrary.Enum;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ImageActionSerializer implements JsonDeserializer<ImageAction> {

    @Override
    public ImageAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        int type = json.getAsInt();
        return ImageAction.valueOf(type);
    }
}
