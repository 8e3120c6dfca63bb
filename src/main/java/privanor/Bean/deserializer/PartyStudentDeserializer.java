/*
 * Gson deserializer that delegates each PartyStudent element to PartyStudent.valueOf. That method
 * picks a concrete subclass from party.partyType.ident and returns null for any type other than
 * read.
 */
package privanor.Bean.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import privanor.Bean.party.PartyStudent;

/**
 * 主要是解决跟party的解析问题, 因为 PartyStudent 根据 party partyType的类型
 * 会有相对应的多个子类对象。
 */
public class PartyStudentDeserializer implements JsonDeserializer<PartyStudent> {

    @Override
    public PartyStudent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return PartyStudent.valueOf(json);
    }
}
