/*
 * Writes ID3v1.1 and ID3v2.3 tags into each mp3 file of the directory, pairing the i-th file in
 * sorted order with the model's i-th track info. Album, year, comment and genre come from the
 * release as a whole, while artist and title come from the track. The cover image, when present,
 * is embedded in the v2 tag only.
 */
package ru.veldelin.industrial.jmp3manager.actions;

import java.io.File;

import org.apache.log4j.Logger;
import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.v1.ID3V1Tag;
import org.blinkenlights.jid3.v1.ID3V1_1Tag;
import org.blinkenlights.jid3.v2.APICID3V2Frame;
import org.blinkenlights.jid3.v2.ID3V2_3_0Tag;

import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.model.TrackInfo;

public class CreateTagsAction extends AbstractModelAction {

	private static final Logger log = Logger.getLogger(CreateTagsAction.class);

	public String getName() {
		return "Creating ID3 tags...";
	}

	public void perform(Directory directory, ReleaseInfo model) throws Exception {
		File[] files = listFiles(directory.getFile());
		log.info("Creating tags...");
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			// The i-th sorted file gets the i-th track's data, so the file order must match the
			// model's track order.
			TrackInfo trackInfo = model.getTrackInfo(i);

			ID3V1Tag tagV1 = new ID3V1_1Tag();
			tagV1.setArtist(trackInfo.getArtist().toString());
			tagV1.setAlbum(model.getRelease().toString());
			tagV1.setTitle(trackInfo.getTitle());
			tagV1.setYear(model.getYear());
			tagV1.setComment(model.getComment());
			try {
				if (model.getGenre() != null) {
					// ID3v1 holds a single genre, so everything from the first comma on is
					// dropped; for example, "Electronic, Rock" becomes "Electronic" before the
					// lookup. A lookup that throws is only logged at debug level.
					tagV1.setGenre(ID3V1Tag.Genre.lookupGenre(model.getGenre().replaceAll(",.*", "")));
				}
			} catch (Exception e) {
				log.debug("Could not set genre to V1 tag: " + model.getGenre());
			}

			ID3V2_3_0Tag tagV2 = new ID3V2_3_0Tag();
			tagV2.setArtist(trackInfo.getArtist().toString());
			tagV2.setAlbum(model.getRelease().toString());
			tagV2.setTitle(trackInfo.getTitle());

			// The v2 year is numeric, so it is set only for exactly four digits: "1999" is kept,
			// while "1999-05" or "unknown" leaves the year unset.
			if ((model.getYear() != null) && model.getYear().matches("[0-9]{4}")) {
				tagV2.setYear(Integer.parseInt(model.getYear()));
			}

			// Track numbers are 1-based, taken from the position in the sorted file list.
			tagV2.setTrackNumber(i + 1);
			tagV2.setComment(model.getComment());
			// The v2 genre takes the style field, not the genre used for v1.
			tagV2.setGenre(model.getStyle());

			if (model.getImageData() != null) {
				APICID3V2Frame picture = new APICID3V2Frame("image/jpg", APICID3V2Frame.PictureType.FrontCover, "", model.getImageData());
				tagV2.addAPICFrame(picture);
			}

			MP3File mp3Tags = new MP3File(file);
			mp3Tags.setID3Tag(tagV1);
			// Both tags are attached before sync() writes them into the file.
			mp3Tags.setID3Tag(tagV2);
			mp3Tags.sync();
		}
	}

}
