/*
 * Gson deserializer that passes each JSON element for a Party straight to Party.valueOf, ignoring
 * the requested type and the context.
 */
package privanor.Bean.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import privanor.Bean.party.Party;

public class PartyDeserializer implements JsonDeserializer<Party>{
    @Override
    public Party deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return Party.valueOf(json);
    }
}
