package com.valvivia.api;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.valvivia.api package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.valvivia.api
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FormatInfoList }
     *
     */
    public FormatInfoList createFormatInfoList() {
        // As an @XmlRegistry, this class lets a JAXBContext built from the package name find the
        // bound classes. Enums such as FormatName and ReleaseType have no method here; they are
        // reached through the fields that use them. Every method only calls the no-argument
        // constructor, so objects start with null fields, unset lists and primitive attributes at
        // 0.
        return new FormatInfoList();
    }

    /**
     * Create an instance of {@link ReleaseInfoList }
     *
     */
    public ReleaseInfoList createReleaseInfoList() {
        return new ReleaseInfoList();
    }

    /**
     * Create an instance of {@link LabelDetails }
     *
     */
    public LabelDetails createLabelDetails() {
        return new LabelDetails();
    }

    /**
     * Create an instance of {@link NamevariationNameList }
     *
     */
    public NamevariationNameList createNamevariationNameList() {
        return new NamevariationNameList();
    }

    /**
     * Create an instance of {@link MemberNameList }
     *
     */
    public MemberNameList createMemberNameList() {
        return new MemberNameList();
    }

    /**
     * Create an instance of {@link GenreList }
     *
     */
    public GenreList createGenreList() {
        return new GenreList();
    }

    /**
     * Create an instance of {@link LabelInfo }
     *
     */
    public LabelInfo createLabelInfo() {
        return new LabelInfo();
    }

    /**
     * Create an instance of {@link ImageInfo }
     *
     */
    public ImageInfo createImageInfo() {
        return new ImageInfo();
    }

    /**
     * Create an instance of {@link LabelList }
     *
     */
    public LabelList createLabelList() {
        return new LabelList();
    }

    /**
     * Create an instance of {@link ReleaseInfo }
     *
     */
    public ReleaseInfo createReleaseInfo() {
        return new ReleaseInfo();
    }

    /**
     * Create an instance of {@link TrackInfo }
     *
     */
    public TrackInfo createTrackInfo() {
        return new TrackInfo();
    }

    /**
     * Create an instance of {@link SearchResult }
     *
     */
    public SearchResult createSearchResult() {
        return new SearchResult();
    }

    /**
     * Create an instance of {@link ArtistInfoList }
     *
     */
    public ArtistInfoList createArtistInfoList() {
        return new ArtistInfoList();
    }

    /**
     * Create an instance of {@link ArtistInfo }
     *
     */
    public ArtistInfo createArtistInfo() {
        return new ArtistInfo();
    }

    /**
     * Create an instance of {@link GroupNameList }
     *
     */
    public GroupNameList createGroupNameList() {
        return new GroupNameList();
    }

    /**
     * Create an instance of {@link UrlList }
     *
     */
    public UrlList createUrlList() {
        return new UrlList();
    }

    /**
     * Create an instance of {@link Resp }
     *
     */
    public Resp createResp() {
        // Resp carries @XmlRootElement for the resp element, so unmarshalling a whole response
        // document yields this type.
        return new Resp();
    }

    /**
     * Create an instance of {@link LabelInfoList }
     *
     */
    public LabelInfoList createLabelInfoList() {
        return new LabelInfoList();
    }

    /**
     * Create an instance of {@link ReleaseDetails }
     *
     */
    public ReleaseDetails createReleaseDetails() {
        return new ReleaseDetails();
    }

    /**
     * Create an instance of {@link FormatDescription }
     *
     */
    public FormatDescription createFormatDescription() {
        // FormatDescription is bound as a class and is the element type of FormatInfo
        // descriptions.
        return new FormatDescription();
    }

    /**
     * Create an instance of {@link ImageInfoList }
     *
     */
    public ImageInfoList createImageInfoList() {
        return new ImageInfoList();
    }

    /**
     * Create an instance of {@link TrackInfoList }
     *
     */
    public TrackInfoList createTrackInfoList() {
        return new TrackInfoList();
    }

    /**
     * Create an instance of {@link FormatInfo }
     *
     */
    public FormatInfo createFormatInfo() {
        return new FormatInfo();
    }

    /**
     * Create an instance of {@link SearchResultList }
     *
     */
    public SearchResultList createSearchResultList() {
        // One SearchResultList type serves both the exactresults and searchresults children of
        // Resp.
        return new SearchResultList();
    }

    /**
     * Create an instance of {@link AliasNameList }
     *
     */
    public AliasNameList createAliasNameList() {
        return new AliasNameList();
    }

    /**
     * Create an instance of {@link ArtistDetails }
     *
     */
    public ArtistDetails createArtistDetails() {
        return new ArtistDetails();
    }

    /**
     * Create an instance of {@link StyleList }
     *
     */
    public StyleList createStyleList() {
        return new StyleList();
    }

}
