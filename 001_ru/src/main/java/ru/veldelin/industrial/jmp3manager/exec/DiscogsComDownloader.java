/*
 * Fetches a release web page, cuts the release data out of its HTML with regular expressions and
 * fills a ReleaseInfo; getArtistData is the entry point. It calls download on the directory's link
 * and then calls downloadImages only when the directory holds no image files yet. downloadImages
 * reads the image addresses that download stored in the shared DownloadedContext, which also keeps
 * the page text. Artist/title, label, catalog and format are checked in a nested chain, and the
 * first one that fails to match throws an Exception naming it. Later fields are optional, but at
 * least one track row must be found. getActions lists the actions offered for the result.
 */
package ru.veldelin.industrial.jmp3manager.exec;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.jmp3manager.actions.CreateNfoAction;
import ru.veldelin.industrial.jmp3manager.actions.CreatePlaylistAction;
import ru.veldelin.industrial.jmp3manager.actions.CreateSfvAction;
import ru.veldelin.industrial.jmp3manager.actions.CreateTagsAction;
import ru.veldelin.industrial.jmp3manager.actions.RenameDirectoryAction;
import ru.veldelin.industrial.jmp3manager.actions.RenameImagesAction;
import ru.veldelin.industrial.jmp3manager.actions.RenameMp3FilesAction;
import ru.veldelin.industrial.jmp3manager.model.ArtistModel;
import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.DiskInfo;
import ru.veldelin.industrial.jmp3manager.model.Format;
import ru.veldelin.industrial.jmp3manager.model.LabelModel;
import ru.veldelin.industrial.jmp3manager.model.ReleaseAttribute;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.model.TitleModel;
import ru.veldelin.industrial.jmp3manager.model.TrackInfo;
import ru.veldelin.industrial.jmp3manager.ui.Dialog;
import ru.veldelin.industrial.jmp3manager.util.Char;

public class DiscogsComDownloader implements DataRetriever {

	private static final Logger log = Logger.getLogger(DiscogsComDownloader.class);
	
	/**
	 * Reads the response as UTF-8 and appends the lines with no separator, so the page becomes a
	 * single line. The ".*" patterns in download depend on this, because "." does not match line
	 * breaks without DOTALL.
	 */
	private StringBuilder getPageContext(String address) throws Exception{
        URL url = new URL(address);
        URLConnection urlConnection = url.openConnection();
        StringBuilder buffer = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
        String inputLine = null;
        while((inputLine = reader.readLine()) != null){
            buffer.append(inputLine);
        }
        reader.close();
        return buffer;
	}
	
	/**
	 * Each pattern framed by ".*" is tested with matches() against the whole page. Because the
	 * leading ".*" is greedy, the match prefers the last place in the page where the rest of the
	 * pattern fits.
	 */
	public void download(String address, ReleaseInfo info, DownloadedContext context) throws Exception{
        String bufferContent = getPageContext(address).toString();
        context.setContext(bufferContent);
        // Group 1 keeps the artist link HTML with an optional trailing "*". Group 2 is the text
        // after " - " up to "</h1>".
        Matcher matcher = Pattern.compile(".*<h1 class=\"releaseTitle\">.*?(<a href=.*?>.*</a>[*]?)\\s*- (.*)</h1>.*").matcher(bufferContent);
        if(matcher.matches()){
            info.setArtist(new ArtistModel(matcher.group(1)));
            info.setRelease(new TitleModel(matcher.group(2)));
            
            // Searching for label
            matcher = Pattern.compile(".*<td.*>Label:</td>.*?<a.*?>(.*?)</a>.*").matcher(bufferContent);
            if(matcher.matches()){
                info.setLabel(new LabelModel(matcher.group(1)));
                // Searching for catalog
                matcher = Pattern.compile(".*<td.*>Catalog#:</td><td>([^<,]*).*").matcher(bufferContent);
                if(matcher.matches()){
                info.setCatalog(new TitleModel(matcher.group(1)));
                
                // Extracting and setting format
                matcher = Pattern.compile(".*<td.*>Format:</td><td>([\\w\\W]*?)</td>.*").matcher(bufferContent);
                if(matcher.matches()){
                	String fromString = matcher.group(1);
                	// Italic parts are removed before the attribute and format checks below, so
                	// words inside them do not count.
                	fromString = fromString.replaceAll("<i>.*?</i>", "");
                	if(fromString.matches(".*Limited Edition.*")){
        				info.addAttribute(ReleaseAttribute.LIMITED_EDITION);
        			}
                	
                	if(fromString.matches(".*Unofficial.*")){
        				info.addAttribute(ReleaseAttribute.BOOTLEG);                		
        			}
                	if(fromString.matches(".*Promo.*")){
        				info.addAttribute(ReleaseAttribute.PROMO);
        			}
                	// Group 2 is the optional count before " x " and group 4 is the format name.
                	// For "2 x Vinyl, 12\"", group 2 is "2" and group 4 is "12\"". find() loops,
                	// so each format listed in the cell is added.
                	Matcher formatsMatcher = Pattern.compile("(?i)(([0-9]{1,2}) x )?(Vinyl,.*?)?(Cassette|CDr|(CD[^<]*?(Mini|Maxi|Single|EP))|CD|LP|7\"|10\"|12\"|9\"|MP3|AAC|Flexi|Vinyl).*?(<br/>)?").matcher(fromString);
                	while(formatsMatcher.find()){
                		info.addFormat(Format.formatFactory(formatsMatcher.group(4), formatsMatcher.group(2)));
                	}

                	// When no format was recognised, the user is asked for one. A blank answer
                	// asks again, cancel (null) aborts with an Exception, and the typed text is
                	// added as one format with count 1.
                	if(info.getFormats().size() == 0){
                		String fromDialog = "";
                		do{
	                		fromDialog = JOptionPane.showInputDialog(Dialog.getInstance(), String.format("Unknown format: %s.\nPlease specify format for this release:", fromString.replaceAll("<[^>]*>", "")));
	                		fromDialog = fromDialog != null?fromDialog.trim():null;
                		}while("".equals(fromDialog));
                		if(fromDialog == null){
                    		throw new Exception("Unknown format: " + fromString.replaceAll("<[^>]*>", ""));                			
                		}
                		info.addFormat(new Format(fromDialog, 1));
                	}
                	// Searching for year
                	matcher = Pattern.compile(".*<td.*>Released:</td><td>\\s*[^<]*?([0-9]{4}).*?</td>.*").matcher(bufferContent);
                	if(matcher.matches()){
	                	String year = matcher.group(1);
		                info.setYear(year);
                	}else{
                		info.setYear(JOptionPane.showInputDialog(null, String.format("%s - %s release year:", info.getArtist(), info.getRelease())));
                	}
                	
                	// Searching for genre
                	matcher = Pattern.compile(".*<td.*>Genre:</td><td>\\s*(.*?)\\s*</td>.*").matcher(bufferContent);
                	if(matcher.matches()){
	                	String genre = matcher.group(1);
	                	// Runs of two or more whitespace characters become a single space.
	                	genre = genre.replaceAll("\\s{2,}", " ");
		                info.setGenre(genre);
                	}
                	
                	// Searching for style
                	matcher = Pattern.compile(".*<td.*>Style:</td><td>\\s*(.*?)\\s*</td>.*").matcher(bufferContent);
                	if(matcher.matches()){
	                	String style = matcher.group(1);
	                	style = style.replaceAll("\\s{2,}", " ");
		                info.setStyle(style);
                	}
                	
                	// Searching for credits
                	matcher = Pattern.compile(".*<td.*>Credits:</td><td>\\s*(.*?)\\s*</td>.*").matcher(bufferContent);
                	if(matcher.matches()){
	                	String credits = matcher.group(1);
	                	// Whitespace is collapsed before "<br>" becomes the line separator, so a
	                	// two-character separator such as "\r\n" is not collapsed back into a
	                	// space. "<br>" is converted before the other tags are stripped, or the
	                	// line breaks would be lost. Single-digit markers such as "(2)" are
	                	// removed.
	                	credits = credits.replaceAll("\\s{2,}", " ");
	                	credits = credits.replaceAll("<br>", System.getProperty("line.separator"));
	                	credits = credits.replaceAll("<[^>]*>", "");
	                	credits = credits.replaceAll("\\([0-9]\\)", "");
	                	credits = Char.decode(credits);
                		info.setCredits(credits);
                	}
                	
                	// Searching for notes
                	matcher = Pattern.compile(".*<td.*>Notes:</td><td>\\s*(.*?)\\s*</td>.*").matcher(bufferContent);
                	if(matcher.matches()){
	                	String notes = matcher.group(1);
	                	// Tags become line breaks or are stripped first, and the "[\w\W]*" parts
	                	// of the checks below can then span those line breaks.
	                	notes = notes.replaceAll("<br>", System.getProperty("line.separator"));
	                	notes = notes.replaceAll("<[^>]*>", "");
	                	// Any of the three patterns adds LIMITED_EDITION. "Limited edition of 500
	                	// copies" fits all three.
	                	if(notes != null && notes.matches("(?i)[\\w\\W]*limited (& numbered )?(edition )?(to|of)[\\w\\W]*")){
	                		info.addAttribute(ReleaseAttribute.LIMITED_EDITION);
	                	}

	                	if(notes != null && notes.matches("(?i)[\\w\\W]*limited (edition )?(of )?[0-9]{1,4}[\\w\\W]*")){
	                		info.addAttribute(ReleaseAttribute.LIMITED_EDITION);
	                	}

	                	if(notes != null && notes.matches("(?i)[\\w\\W]*edition of [0-9]{1,4} cop.*[\\w\\W]*")){
	                		info.addAttribute(ReleaseAttribute.LIMITED_EDITION);
	                	}
	                	
	                	notes = Char.decode(notes);
	                	info.setNotes(notes);		                	                	
                	}
                	
                	// Searching for tracks
                	matcher = Pattern.compile("<tr>\\s*?<td[^>]*>(C?D?\\s?([01]?[0-9])?[-\\.])?([0-9A-La-l&^[:]]{1,3})(\\.)?</td>\\s*<td[^>]*>(.*?)</td>\\s*?<td>(.*?)( \\(([0-9]{1,2}:[0-9]{1,2})\\))?</td>\\s*?</tr>")
                		.matcher(bufferContent);
                	while(matcher.find()){
                		
                		String trackNo = matcher.group(3);
                		// A three-character position switches the release to the long track number
                		// format.
                		if(trackNo.length() == 3){
                			info.setLongTrackNrFormat(true);
                		}
                		String diskNo = matcher.group(2);
                		// A missing disc number becomes "1", and every disc number is zero-padded
                		// to three characters. "2" and "02" therefore both become key "002" and
                		// share one DiskInfo.
                		if (diskNo == null) {
                			diskNo = "1";
                		}
                		while (diskNo.length() < 3) {                			
                			diskNo = "0" + diskNo;
                		}
                		ArtistModel artistModel = new ArtistModel(matcher.group(5));
                		// An empty track artist cell falls back to the release artist.
                		if (artistModel.isEmpty()) {
                			artistModel = info.getArtist();
                		}
                		String title = matcher.group(6);
                		title = Char.decode(title.replaceAll("\\s{2,}", " "));                		               		
                		String time = matcher.group(8);
                		// Checking if list already contains DiskInfo structure                    		
                		if (!info.getDisks().containsKey(diskNo)) {
                			info.getDisks().put(diskNo, new DiskInfo());
                		}
                		DiskInfo diskInfo = info.getDisks().get(diskNo);
                		diskInfo.getTracks().add(new TrackInfo(trackNo, artistModel, title, time));
                	}
                	
                	// A page without any matching track row is treated as a failure.
                	if (info.getDisks().size() == 0) {
                		throw new Exception(String.format("Could not extract tracks for '%s - %s'", info.getArtist(), info.getRelease()));
                	}
                	
                	// Searching for images: either on the separate images page or directly on the release page
                	matcher = Pattern.compile("(?i).*<a href=\"(/viewimages\\?(what=R&obid|release)=[0-9]+(&.*?)?)\">.*").matcher(bufferContent);
                	if(matcher.find()){
                		String subAddress = "http://www.valvivia.com" + matcher.group(1);
                		StringBuilder sb = getPageContext(subAddress);
                		matcher = Pattern.compile("(?i)(http://www\\.discogs\\.com/image/R-[0-9]+-[0-9]+\\.(jp[e]?g|gif))").matcher(sb.toString());
                		while(matcher.find()){
                			context.addImage(matcher.group(1));
                		}
                	}else{
                		// No wildcards around the address, so find() meets every image of the page.
                		matcher = Pattern.compile("(?i)(http://www\\.discogs\\.com/image/R-[0-9]+-[0-9]+-[0-9]+\\.(jp[e]?g|gif))").matcher(bufferContent);
                		while(matcher.find()){
                			context.addImage(matcher.group(1));
                		}
                	}
                }else{
                	throw new Exception("Could not extract format");
                }
                }else{
                	throw new Exception("Could not extract catalog");
                }
            }else{
            	throw new Exception("Could not extract label");
            }        
        }else{
        	throw new Exception("Could not extract artist name/release title");
        }        
        // The parsed release and its comment are logged only after every required field was found.
        log.info(info.toString());
        log.info(info.getComment());
	}
	
    // Downloading all images & storing them in the directory
    public void downloadImages(File directory, DownloadedContext context) throws Exception {
        // The file name is taken from "R-" to the end of the address. ".jpeg" becomes ".jpg" and
        // ".gif" becomes ".png", in both the name and the type passed to ImageIO.write, so GIF
        // images are re-encoded as PNG. For example, "R-12-34.jpeg" is written as "R-12-34.jpg"
        // with type "jpg".
        for(String address : context.getImages()){
            URL url = new URL(address);
            
            Matcher matcher = Pattern.compile(".*(R-.*\\.(.*))").matcher(address);
            if(matcher.find()){
                String filename = matcher.group(1);
                filename = filename.replace(".jpeg", ".jpg").replaceAll(".gif", ".png");
                
                String type = matcher.group(2);
                type = type.replaceAll("jpeg", "jpg").replaceAll("gif", "png");
                
                File file = new File(directory, filename);
                // An image whose file already exists is not fetched again, so a repeated run loads
                // only the missing ones.
                if(!file.isFile()){
	                log.info("Loading image: " + url);
	                // ImageIO keeps its temporary cache files in the target directory while
	                // reading.
	                ImageIO.setCacheDirectory(directory);
	                BufferedImage image = ImageIO.read(url);
	                // An answer that no image reader understands, such as an error page, is skipped
	                // and the other images are still loaded.
	                if(image != null){
		                log.info("Writing image to file: " + file);
		                ImageIO.write(image, type, file);
		                image.flush();
	                }
                }
            }
        }
    }

	@Override
	public List<ModelAction> getActions() {
		List<ModelAction> result = new ArrayList<ModelAction>();
		result.add(new RenameDirectoryAction());
		result.add(new CreateNfoAction());
		result.add(new RenameMp3FilesAction());
		result.add(new CreatePlaylistAction());
		result.add(new CreateTagsAction());
		result.add(new CreateSfvAction());
		result.add(new RenameImagesAction());
		return result;
	}

	@Override
	public ReleaseInfo getArtistData(Directory directory) throws Exception {
		DownloadedContext context = new DownloadedContext();
		ReleaseInfo result = new ReleaseInfo();
		download(directory.getLink(), result, context);

		FilenameFilter filenameFilter = new FilenameFilter(){
			@Override
			public boolean accept(File dir, String name) {			
				return name.matches("(?i).*\\.(jpg|jpeg|gif|png|bmp)");
			}
		};
		File[] files = directory.getFile().listFiles(filenameFilter);
		if(files.length == 0){
			downloadImages(directory.getFile(), context);
		}
		return result;
	}
	
    
}
