package msgapp.stagelibrary.Util.result.entity;

/**
 * 音节，属于一个Word
 */
public class Syll {
}
