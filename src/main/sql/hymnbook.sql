-- The bundled hymn database: the build turns this script into assets/fonts/roboto.ttf, which App
-- copies to ccchymnbook.db on the first start. The hymns are short samples.
CREATE TABLE hymnBook (
    _id INTEGER PRIMARY KEY,
    yorDesc TEXT,
    engDesc TEXT,
    YorHymn TEXT,
    EngHymn TEXT,
    yorCat TEXT,
    engCat TEXT,
    solfaNote TEXT,
    history TEXT,
    isRecent TEXT,
    isFavourite TEXT,
    Date TEXT,
    DateAndTime INTEGER,
    editedYor TEXT,
    editedEng TEXT
);

CREATE TABLE BibleReference (
    _id TEXT PRIMARY KEY,
    engRef TEXT,
    yorRef TEXT
);

INSERT INTO hymnBook VALUES (1, '1. Ẹ Yin Oluwa', '1. Praise The Lord',
'1. Ẹ yin Oluwa, gbogbo ẹda,
Ẹ kọrin ayọ si Ọba wa.

2. Ifẹ Rẹ pọ ju okun lọ,
Bi John 3:16 ti wi.',
'1. Praise the Lord, all living things,
Sing for joy before our King.

2. His love is deeper than the sea,
As John 3:16 tells you and me.

History',
'Orin Iyin', 'Praise', 'Key G: d m s d'' s m d', 'Written for a harvest service as a sample of this book.',
'0', '0', 'null', '0', 'null', 'null');

INSERT INTO hymnBook VALUES (2, '2. Oluwa Ni Olutọju Mi', '2. The Lord Keeps Me',
'1. Oluwa ni olutọju mi,
Emi ki yoo ṣe alaini.',
'1. The Lord is keeper of my way,
I shall not want by night or day.',
'Orin Iyin', 'Praise', '', 'null', '0', '0', 'null', '0', 'null', 'null');

INSERT INTO hymnBook VALUES (3, '3. Ọjọ Titun', '3. A New Morning',
'1. Ọjọ titun de, ẹ ji,
Ẹ dupẹ fun imọlẹ.',
'1. A new day dawns, awake, arise,
Give thanks for light across the skies.',
'Orin Owurọ', 'Morning', '', 'null', '0', '0', 'null', '0', 'null', 'null');

INSERT INTO hymnBook VALUES (10, '10. Ẹ Wa Ka Kọrin', '10. Come And Sing',
'1. Ẹ wa ka jọ kọrin,
Si Ẹni ti o ngbọ adura.',
'1. Come and let us sing as one
To the One who hears our prayer.',
'Orin Iyin', 'Praise', '', 'null', '0', '0', 'null', '0', 'null', 'null');

INSERT INTO hymnBook VALUES (12, '12. A Dupẹ', '12. We Give Thanks',
'1. A dupẹ, Baba wa,
Fun aabo oru ana.',
'1. We give thanks, our Father dear,
For the night You kept us near.',
'Orin Owurọ', 'Morning', '', 'null', '0', '0', 'null', '0', 'null', 'null');

INSERT INTO BibleReference VALUES ('John 3:16',
'For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.',
'Nitori Ọlọrun fẹ araiye tobẹ gẹ, ti o fi Ọmọ bibi rẹ kanṣoṣo funni, ki ẹnikẹni ti o ba gbà a gbọ ma ba ṣegbe, ṣugbọn ki o le ni iye ainipẹkun.');
