package com.lansosdk.videoeditor;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the LanSo video SDK's editor (a vendor SDK with native ffmpeg libraries that no
 * registry serves). Concatenation hands on to mp4parser: the clips' tracks are appended in order
 * into a new MP4 file.
 */
public class VideoEditor {

    /**
     * Appends the clips in list order into a new file beside the first one.
     *
     * @return the new file's path, or null when the clips can't be joined
     */
    public String executeConcatMP4(List<String> videoPaths) {
        if (videoPaths == null || videoPaths.isEmpty()) {
            return null;
        }
        File first = new File(videoPaths.get(0));
        File dst = new File(first.getParentFile(), "concat_" + System.currentTimeMillis() + ".mp4");
        try {
            // tracks of one handler type (video, sound) are appended together, in clip order
            Map<String, List<Track>> tracks = new LinkedHashMap<>();
            for (String path : videoPaths) {
                Movie movie = MovieCreator.build(path);
                for (Track track : movie.getTracks()) {
                    List<Track> list = tracks.get(track.getHandler());
                    if (list == null) {
                        list = new ArrayList<>();
                        tracks.put(track.getHandler(), list);
                    }
                    list.add(track);
                }
            }
            Movie result = new Movie();
            for (List<Track> list : tracks.values()) {
                result.addTrack(new AppendTrack(list.toArray(new Track[0])));
            }
            Container container = new DefaultMp4Builder().build(result);
            try (FileOutputStream out = new FileOutputStream(dst)) {
                container.writeContainer(out.getChannel());
            }
            return dst.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            dst.delete();
            return null;
        }
    }
}
