/*
 * Turns script JSON into the stage library's Script bean using Gson. Custom adapters are
 * registered for each enum type the script uses: audio type, flow step type, image action,
 * position, size and image type. These enum values are read through those adapters instead of
 * Gson's default name matching.
 */
package msgapp.stagelibrary.Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import msgapp.stagelibrary.Bean.Script;
import msgapp.stagelibrary.Enum.AudioSerializer;
import msgapp.stagelibrary.Enum.AudioType;
import msgapp.stagelibrary.Enum.FlowStepSerializer;
import msgapp.stagelibrary.Enum.FlowStepType;
import msgapp.stagelibrary.Enum.ImageAction;
import msgapp.stagelibrary.Enum.ImageActionSerializer;
import msgapp.stagelibrary.Enum.ImagePosition;
import msgapp.stagelibrary.Enum.ImagePositionSerializer;
import msgapp.stagelibrary.Enum.ImageSize;
import msgapp.stagelibrary.Enum.ImageSizeSerializer;
import msgapp.stagelibrary.Enum.ImageType;
import msgapp.stagelibrary.Enum.ImageTypeSerializer;

public class JsonAnalyzer {

    /**
     * A new Gson is configured on every call, so the parse costs the builder setup each time.
     */
    public static Script getScript(String jsonData) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(AudioType.class, new AudioSerializer());
        gsonBuilder.registerTypeAdapter(FlowStepType.class, new FlowStepSerializer());
        gsonBuilder.registerTypeAdapter(ImageAction.class, new ImageActionSerializer());
        gsonBuilder.registerTypeAdapter(ImagePosition.class, new ImagePositionSerializer());
        gsonBuilder.registerTypeAdapter(ImageSize.class, new ImageSizeSerializer());
        gsonBuilder.registerTypeAdapter(ImageType.class, new ImageTypeSerializer());
        Gson gson = gsonBuilder.create();
        // Gson returns null for null input and throws JsonSyntaxException for malformed JSON.
        // StageFactory relies on its own catch blocks to handle that exception.
        return gson.fromJson(jsonData, msgapp.stagelibrary.Bean.Script.class);
    }

}
