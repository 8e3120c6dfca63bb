/*
 * Gson deserializer mapping a JSON integer to an ImagePosition via ImagePosition.valueOf(int); the
 * returned constant has coordinates only after ImagePosition.initLocationData has run.
 */
package msgapp.stagelibrary.Enum;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ImagePositionSerializer implements JsonDeserializer<ImagePosition> {

    @Override
    public ImagePosition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        int type = json.getAsInt();
        return ImagePosition.valueOf(type);
    }


}
