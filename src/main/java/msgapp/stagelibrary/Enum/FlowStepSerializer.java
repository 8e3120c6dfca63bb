/*
 * Gson deserializer turning a JSON number into a FlowStepType via FlowStepType.valueOf(int); a
 * number with no constant gives null, and a non-numeric element makes getAsInt throw.
 */
package msgapp.stagelibrary.Enum;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FlowStepSerializer implements JsonDeserializer<FlowStepType> {

    @Override
    public FlowStepType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        int type = json.getAsInt();
        return FlowStepType.valueOf(type);
    }
}
